package zallavo.IDAC.wizard;

/** I valori inseriti in un passo del wizard e la strada scelta. */
public class PathStep {
	public PathField[] fields = new PathField[0];
	public int stepChosen, stepType, index;
	boolean soloScelta;

	public PathStep(WizardStep step, int index) {
		stepType = step.stepType;
		this.index = index;
		soloScelta = step.getEditPane().isPathChooser;
	}
	/** Vero se il passo serve solo a scegliere la strada: i suoi campi non vanno nella dichiarazione. */
	public boolean choiceOnly() {return soloScelta && fields.length <= 1;}
}
