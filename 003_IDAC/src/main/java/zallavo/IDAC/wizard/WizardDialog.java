/*
 * Modal dialog that frames a WizardFlow: the flow's step list on the left, the current step's edit
 * pane in a white scroll pane in the centre, and a message line with Back, Next and Cancel at the
 * bottom. Back and Next only call into the flow. The flow keeps this dialog through setDialog and
 * calls mostraPasso and showWizMessage back after each move. The flow is started only when it has
 * at least one step.
 */
package zallavo.IDAC.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** La finestra di un wizard: a sinistra i passi, al centro il passo corrente, in basso i comandi. */
public class WizardDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private final WizardFlow flow;
	private final JScrollPane centro = new JScrollPane();
	private final JLabel messaggio = new JLabel(" ");
	private final JButton indietro = new JButton("< Indietro"), avanti = new JButton("Avanti >"), annulla = new JButton("Annulla");

	public WizardDialog(Frame owner, String titolo, WizardFlow flow) {
		super(owner, titolo, true);
		this.flow = flow;
		// The flow must know its dialog before avvia and mostraPasso run, because avanti shows
		// errors and the next pane through wDialog.
		flow.setDialog(this);
		centro.getViewport().setBackground(Color.white);
		JPanel sud = new JPanel(new BorderLayout()), pulsanti = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pulsanti.add(indietro);
		pulsanti.add(avanti);
		pulsanti.add(annulla);
		sud.add(messaggio, BorderLayout.CENTER);
		sud.add(pulsanti, BorderLayout.EAST);
		getContentPane().add(flow, BorderLayout.WEST);
		getContentPane().add(centro, BorderLayout.CENTER);
		getContentPane().add(sud, BorderLayout.SOUTH);
		indietro.addActionListener(e -> flow.indietro());
		avanti.addActionListener(e -> flow.avanti());
		annulla.addActionListener(e -> closeDialog());
		setSize(860, 560);
		setLocationRelativeTo(owner);
		// With no steps, flowSteps[currentStep] would be out of range, so the dialog opens with an
		// empty centre and is never started.
		if (flow.flowSteps.length > 0) {
			flow.avvia();
			mostraPasso();
		}
	}
	/** Mostra il passo corrente del flusso. */
	void mostraPasso() {
		showWizMessage(false, " ");
		centro.setViewportView(flow.flowSteps[flow.currentStep].getEditPane());
		// isUltimo is true only when the sole successor is negative, so a step whose several
		// successors include the end still reads "Avanti >".
		avanti.setText(flow.isUltimo() ? "Fine" : "Avanti >");
		// Back is enabled only once the path cursor is past its first step; cursor 0 is the first
		// step shown.
		indietro.setEnabled(flow.wPath.cursor > 0);
		flow.repaint();
	}
	public WizardFlow getFlow() {return flow;}
	public void setNavigationEnabled(boolean b) {
		// Re-enabling navigation still keeps Back off on the first path step.
		indietro.setEnabled(b && flow.wPath.cursor > 0);
		avanti.setEnabled(b);
		annulla.setEnabled(b);
	}
	public void showWizMessage(boolean errore, String msg) {
		messaggio.setForeground(errore ? Color.red : Color.black);
		messaggio.setText(msg);
	}
	/** Con finestra il messaggio si mostra anche in una finestra a parte. */
	public void showWizMessage(boolean errore, String msg, boolean finestra) {
		// A long message is cut to 90 characters for the status line: 100 characters become the
		// first 87 plus "...". The popup always gets the full text.
		showWizMessage(errore, msg.length() > 90 ? msg.substring(0, 87) + "..." : msg);
		if (finestra) JOptionPane.showMessageDialog(this, msg, getTitle(), errore ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
	}
	public void closeDialog() {dispose();}
}
