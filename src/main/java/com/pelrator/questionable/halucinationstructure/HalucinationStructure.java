/*
 * Lets callers undo the blocks a fake structure showed its player.
 */
package com.pelrator.questionable.halucinationstructure;

public interface HalucinationStructure 
{
	public void removeCreated();
}
