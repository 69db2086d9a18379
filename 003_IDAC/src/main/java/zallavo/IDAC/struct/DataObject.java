package zallavo.IDAC.struct;

import java.io.Serializable;
import java.util.Vector;

import zallavo.IDAC.gui.NodeObject;

/**
 * Dato di un nodo degli alberi: stato e regole di cancellazione. allowDelete vale 0 (non
 * cancellabile), 1 (cancellabile) o 2 (cancellato e non ripristinabile).
 */
public class DataObject implements Serializable {
	private static final long serialVersionUID = 1L;
	protected State state = new EmptyState();
	protected byte allowDelete = 1;
	protected boolean voidAllowed = true;
	protected Vector stateChangeListenerList = new Vector();
	public NodeObject nodo;

	public State getState() {return state;}
	public void setState(State s) {setState(s, true);}
	/** Con notifica, il cambio di stato di un quadro principale passa al controller. */
	public void setState(State s, boolean notifica) {
		State prima = state;
		state = s;
		if (notifica && prima.getClass() != s.getClass() && App.getWindow() != null && App.getWindow().savedData != null
				&& App.getWindow().savedData.mainNodes.containsValue(this))
			App.getController().updateNodeState((Quadro) this);
	}
	public byte getAllowDelete() {return allowDelete;}
	public void setAllowDelete(byte b) {allowDelete = b;}
	public boolean isVoidAllowed() {return voidAllowed;}
	public Vector getStateChangeListenerList() {return stateChangeListenerList;}
	public void setStateChangeListenerList(Vector v) {stateChangeListenerList = v;}
	/** Toglie il dato dalla cartella che lo contiene. */
	public void remove() {}
}
