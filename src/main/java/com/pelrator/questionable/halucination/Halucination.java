package com.pelrator.questionable.halucination;

/** Interface that allows for halucination
 *  classes to do something as they are running
 */
public interface Halucination {


	
	/** this happens on every tick when the halucination 
	 *  is active.
	 */
	public void doTick();
	
	/** this happens when the halucination is finished.
	 */
	public void end();
	
	
}
