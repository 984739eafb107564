/*
 * Prints timing lines to standard output for nested actions kept on a stack. perfLogStart pushes
 * an action with its start time, perfLogInterim reports milliseconds elapsed for the innermost
 * action, and perfLogEnd pops it. Calls must nest, each end closing the latest start. Interim or
 * end calls with nothing open print a notice instead of failing.
 */
package net.ixtevia.officecalculator.calculator;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple performance instrumentation.
 */
public class PerfLogger {

	private static class PerfLog{
		
		private String action;
		private long startMillis;
		
		private PerfLog(String action){
			this.action = action;
			startMillis = System.currentTimeMillis();
		}
	
	}
	
	/**
	 * The last element is the innermost open action.
	 */
	private List<PerfLog> perfStack = new ArrayList<PerfLog>();

	public void perfLogStart(String action){
		System.out.println("PERFLOG START " + action);
		perfStack.add(new PerfLog(action));
	}	

	public void perfLogInterim(String message){
		long currentMillis = System.currentTimeMillis();
		int size = perfStack.size();
		if (size == 0){
			System.out.println("PERFLOG INTERIM without START");
		}else{
			PerfLog perfLog = perfStack.get(size-1);
			System.out.println("PERFLOG INTERIM " + (currentMillis-perfLog.startMillis) + " ms, " + perfLog.action + " - " + message);
		}
	}
	
	public void perfLogEnd(){
		long currentMillis = System.currentTimeMillis();
		int size = perfStack.size();
		if (size == 0){
			System.out.println("PERFLOG END without START");
		}else{
			PerfLog perfLog = perfStack.remove(size-1);
			System.out.println("PERFLOG END " + (currentMillis-perfLog.startMillis) + " ms, " + perfLog.action);
		}
	}	

}
