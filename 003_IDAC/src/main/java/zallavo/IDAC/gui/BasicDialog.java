/*
 * Base for modal dialogs: a central panel that subclasses fill, and a right-aligned row with the
 * main operation and cancel buttons. Subclasses add their components and then call initialize(),
 * which places both panels and centres the dialog. The default action handler closes the dialog
 * for either button.
 */
package zallavo.IDAC.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import zallavo.IDAC.struct.App;

/** Finestra modale con un pannello centrale, il pulsante dell'operazione e Annulla ("Cancel"). */
public class BasicDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	protected JPanel panCenter = new JPanel(), panButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	protected JButton butMainOp = new JButton("   OK   "), butCancel = new JButton(" Annulla ");

	public BasicDialog(String titolo) {
		// The owner is the window returned by App.getWindow, and the dialog is modal.
		super(App.getWindow(), titolo, true);
		butMainOp.setActionCommand("OK");
		butCancel.setActionCommand("Cancel");
		butMainOp.addActionListener(this);
		butCancel.addActionListener(this);
		panButtons.add(butMainOp);
		panButtons.add(butCancel);
	}
	public BasicDialog(Frame owner, String titolo, boolean modale, boolean componi) {
		this(titolo);
		setModal(modale);
		// With componi false the caller fills panCenter first and calls initialize() itself.
		if (componi) initialize();
	}
	/** Dispone pannello centrale e pulsanti e centra la finestra. */
	public void initialize() {
		getContentPane().add(panCenter, BorderLayout.CENTER);
		getContentPane().add(panButtons, BorderLayout.SOUTH);
		center(this, App.getWindow());
	}
	/**
	 * Both buttons close the dialog; subclasses override this to tell them apart by source or
	 * command.
	 */
	public void actionPerformed(ActionEvent e) {closeDialog();}
	public void closeDialog() {dispose();}
	public JPanel getCentralPanel() {return panCenter;}
	public JPanel getButtonPanel() {return panButtons;}
	public JButton getMainOperationButton() {return butMainOp;}
	public JButton getCancelButton() {return butCancel;}
	public static void center(Dialog d, Component owner) {d.setLocationRelativeTo(owner);}
}
