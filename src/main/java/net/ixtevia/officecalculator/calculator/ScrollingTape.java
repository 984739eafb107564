/*
 * Keeps up to MAX_TAPE_SIZE tape lines and tells observers about each change with an Action naming
 * the affected index range: an append, a removal from the front, a change of the last line, or a
 * clear. Line numbers come from a counter that keeps rising when old lines are dropped, so a
 * line's number and its index can differ; clear resets both. A null entry is a line appended
 * without a number, which changeLastLine(operation) later fills with a zero line. Each method that
 * changes or reads the last line requires a non-empty tape.
 */
package net.ixtevia.officecalculator.calculator;

import java.util.ArrayList;
import java.util.Observable;

import net.ixtevia.officecalculator.command.ArithmeticOperation;

/**
 * Model of the calculator tape. Observers are notified with an Action
 * describing each change of the lines.
 */
public class ScrollingTape extends Observable {

	public static final int MAX_TAPE_SIZE = 500;
	
	public abstract class Action{}
	public class ClearAction extends Action{}
	public class RemoveLinesAction extends LinesRangeAction{
		public RemoveLinesAction(int from, int to){super(from, to);}
		public RemoveLinesAction(int nr){super(nr);}
	}
	public class AppendLinesAction extends LinesRangeAction{
		public AppendLinesAction(int from, int to){super(from, to);}
		public AppendLinesAction(int nr){super(nr);}
	}
	public class ChangeLinesAction extends LinesRangeAction{
		public ChangeLinesAction(int from, int to){super(from, to);}
		public ChangeLinesAction(int nr){super(nr);}
	}
	/**
	 * from is inclusive and to is exclusive; a single line nr covers nr to nr+1.
	 */
	public class LinesRangeAction extends Action{
		private int from, to;
		public LinesRangeAction(int from, int to){
			this.from = from; 
			this.to = to;
		}
		public LinesRangeAction(int nr){
			from = nr;
			to = nr+1;
		}
		public int getFrom(){return from;}
		public int getTo(){return to;}
	}
	
	public static class ScrollingTapeLine{
		
		/**
		 * Set after construction by setIntermediaryResult4LastLine; the getter falls back to
		 * number while it is null.
		 */
		private CalculatorNumber intermediaryResult;
		
		private CalculatorNumber number, percentage;
		private ArithmeticOperation operation;
		private boolean resultLine;
		private int lineNr;
		
		ScrollingTapeLine(CalculatorNumber number, ArithmeticOperation operation, boolean resultLine, int lineNr){
			this.number = number;
			this.operation = operation;
			this.resultLine = resultLine;
			this.lineNr = lineNr;
		}

		ScrollingTapeLine(CalculatorNumber number, CalculatorNumber percentage, ArithmeticOperation operation, boolean resultLine, int lineNr){
			this.number = number;
			this.percentage = percentage;
			this.operation = operation;
			this.resultLine = resultLine;
			this.lineNr = lineNr;
		}
		
		public String toString(){
			return "ScrollingTapeLine [number=" + number + ", op=" + operation + 
					", resultLine=" + isResultLine() + "]";
		}

		public CalculatorNumber getNumber() {
			return number;
		}

		public CalculatorNumber getPercentage() {
			return percentage;
		}
		
		public CalculatorNumber getIntermediaryResult() {
			return intermediaryResult != null ? intermediaryResult : number;
		}

		public ArithmeticOperation getOperation() {
			return operation;
		}
		
		public void setOperation(ArithmeticOperation operation){
			this.operation = operation;
		}

		public boolean isResultLine() {
			return resultLine;
		}

		public int getLineNr() {
			return lineNr;
		}
		
	}
	
	private Calculator calculator;
	private ArrayList<ScrollingTapeLine> lines =
			new ArrayList<ScrollingTape.ScrollingTapeLine>();

	/**
	 * Counts every appended line, including placeholders, and is the number given to the next
	 * line.
	 */
	private int lineNr = 0;
	
	public ScrollingTape(Calculator calculator){
		this.calculator = calculator;
	}
	
	public void append(CalculatorNumber number, ArithmeticOperation operation){
		append(number, null, operation, false);
	}

	public void append(CalculatorNumber number, CalculatorNumber percentage, ArithmeticOperation operation){
		append(number, percentage, operation, false);
	}

	public void append(CalculatorNumber number, boolean resultLine){
		append(number, null, null, resultLine);
	}
	
	public void append(CalculatorNumber number, CalculatorNumber percentage, ArithmeticOperation operation, boolean resultLine){
		lineNr++;
		append(new ScrollingTapeLine(number, percentage, operation, resultLine, lineNr));
	}
	
	/**
	 * Appends a null placeholder but still uses up a line number.
	 */
	public void append(){
		lineNr++;
		append((ScrollingTapeLine)null);
	}
	
	private void append(ScrollingTapeLine line){
		// When full, the oldest line is removed and reported as index 0 before the append. With
		// 500 lines the new line then lands at index 499.
		if (lines.size() + 1 > MAX_TAPE_SIZE){
			 lines.remove(0);
			 setChanged();
			 notifyObservers(new RemoveLinesAction(0));
		}
		lines.add(line);
		setChanged();
		notifyObservers(new AppendLinesAction(lines.size()-1));
	}
	
	public void clear(){
		// Assigns a new list, so a list obtained earlier from getLines keeps the old lines.
		lines = new ArrayList<ScrollingTape.ScrollingTapeLine>();
		lineNr = 0;
		setChanged();
		notifyObservers(new ClearAction());
	}
	
	public void changeLastLine(ArithmeticOperation operation){
		// Fails with an index error on an empty tape.
		ScrollingTapeLine lastScrollingTapeLine = lines.get(lines.size()-1);
		if (lastScrollingTapeLine == null){
			// Replaces the placeholder with a zero line numbered with the current counter, the
			// number the placeholder reserved.
			lastScrollingTapeLine = new ScrollingTapeLine(
					new CalculatorNumberFactory(calculator.getMode()).createZero(), 
							operation, false, lineNr);
			lines.set(lines.size()-1, lastScrollingTapeLine);
		}
		lastScrollingTapeLine.setOperation(operation);
		ChangeLinesAction changeLastLineAction = new ChangeLinesAction(lines.size()-1);
		setChanged();
		notifyObservers(changeLastLineAction);
	}

	public void changeLastLine(CalculatorNumber number, ArithmeticOperation operation, boolean resultLine){
		// The replacement takes the current counter as its number, which is the last appended
		// line's number. It does not carry over an intermediary result set on the old line.
		changeLastLine(new ScrollingTapeLine(number, operation, resultLine, lineNr));
	}

	public void changeLastLine(CalculatorNumber number, CalculatorNumber percentage, ArithmeticOperation operation, boolean resultLine){
		changeLastLine(new ScrollingTapeLine(number, percentage, operation, resultLine, lineNr));
	}
	
	private void changeLastLine(ScrollingTapeLine line){
		lines.set(size()-1, line);
		ChangeLinesAction changeLastLineAction = new ChangeLinesAction(lines.size()-1);
		setChanged();
		notifyObservers(changeLastLineAction);
	}
	
	public void setIntermediaryResult4LastLine(CalculatorNumber intermediaryResult){
		// The last line must not be a null placeholder. Observers are not notified of this change.
		ScrollingTapeLine lastLine = lines.get(size()-1);
		lastLine.intermediaryResult = intermediaryResult;
	}

	public int size() {
		return lines.size();
	}
	
	public ArrayList<ScrollingTapeLine> getLines() {
		// Returns the live list, so callers see later appends and removals until the next clear.
		return lines;
	}

}
