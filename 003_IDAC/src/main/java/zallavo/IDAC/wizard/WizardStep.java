/*
 * Holds one wizard step: its successor indices into the flow's step array, the description drawn
 * as its title in the step list, an optional group, and its own edit pane. The edit pane is
 * created once with the step. Each single-int constructor wraps its index in a one-element array.
 */
package zallavo.IDAC.wizard;

/** Un passo del wizard: i passi seguenti (indici, -1 la fine), la descrizione e il suo pannello. */
public class WizardStep {
	public int stepType, index;
	public boolean noIndent, hasVirtualFields;
	/**
	 * Stored as passed, without a copy; -1 ends the wizard, and avanti picks among several entries
	 * by the path's chosen index.
	 */
	private int[] next;
	private final String descr, gruppo;
	private final WizardEditPane pane = new WizardEditPane();

	public WizardStep(int next, String descr) {this(new int[] {next}, descr, null);}
	public WizardStep(int next, String descr, String gruppo) {this(new int[] {next}, descr, gruppo);}
	public WizardStep(int[] next, String descr) {this(next, descr, null);}
	public WizardStep(int[] next, String descr, String gruppo) {
		this.next = next;
		this.descr = descr;
		this.gruppo = gruppo;
	}
	public WizardEditPane getEditPane() {return pane;}
	public int[] getNextSteps() {return next;}
	public void setNextSteps(int[] n) {next = n;}
	public String getTitle() {return descr;}
	public String getGruppo() {return gruppo;}
}
