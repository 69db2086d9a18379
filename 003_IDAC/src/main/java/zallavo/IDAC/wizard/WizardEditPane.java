package zallavo.IDAC.wizard;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.struct.DataField;

/**
 * Il pannello di un passo. In un passo che sceglie la strada (isPathChooser) pathChosen e' la
 * posizione della voce scelta (-1 nessuna); flagIndex e' il flag del flusso che la scelta imposta.
 */
public class WizardEditPane extends JPanel implements ItemListener {
	private static final long serialVersionUID = 1L;
	public int flagIndex = -1, pathChosen = -1, lockType = 0;
	public boolean isPathChooser = false;

	public WizardEditPane() {super(new FormLayout(5, 5));}
	public void itemStateChanged(ItemEvent e) {
		Component c = (Component) e.getSource();
		if (e.getStateChange() == ItemEvent.SELECTED && c.getParent() instanceof DataField)
			pathChosen = java.util.Arrays.asList(c.getParent().getComponents()).indexOf(c);
	}
}
