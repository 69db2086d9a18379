/*
 * Lets the user pick a telematic archive and start its import, then shows progress and a log. The
 * Import button stays disabled until a file is chosen. Pressing it clears DataImport.cancelled and
 * runs opImportaDichiarazione on the main window through Controller.processOperation, passing the
 * path, this dialog and the nuova flag. The getters and setters below give that operation the
 * progress bar, log area, message label, cursor and Cancel text.
 */
package zallavo.IDAC.gui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.DataImport;
import zallavo.IDAC.swingset.LabelComponent;

/**
 * Importazione di un archivio telematico: scelta del file, avanzamento, registro; l'importazione
 * e' MainWin.opImportaDichiarazione(file, dialogo, nuova) eseguita con Controller.processOperation.
 */
public class ImportDialog extends BasicDialog {
	private static final long serialVersionUID = 1L;
	private final JButton butBrowse = new JButton("Sfoglia...");
	private final JProgressBar progress = new JProgressBar();
	private final JTextArea log = new JTextArea(8, 50);
	private final LabelComponent messaggio = new LabelComponent("", 3);
	/**
	 * True when importing as a new declaration rather than adding data to the open one.
	 */
	private final boolean nuova;
	/**
	 * Set from outside while an import runs; it decides what Cancel does.
	 */
	private boolean importing;

	public ImportDialog(String titolo, String descrizione, boolean nuova) {
		super(titolo);
		this.nuova = nuova;
		butMainOp.setText("Importa");
		butMainOp.setEnabled(false);
		butBrowse.addActionListener(this);
		log.setEditable(false);
		panCenter.setLayout(new BorderLayout(5, 5));
		panCenter.add(new LabelComponent(descrizione, 3), BorderLayout.NORTH);
		JPanel p = new JPanel(new BorderLayout(5, 5));
		p.add(butBrowse, BorderLayout.WEST);
		p.add(progress, BorderLayout.CENTER);
		p.add(messaggio, BorderLayout.SOUTH);
		panCenter.add(p, BorderLayout.CENTER);
		panCenter.add(new JScrollPane(log), BorderLayout.SOUTH);
		initialize();
		pack();
		center(this, getOwner());
	}
	private String file;
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == butBrowse) {
			FileDialog fd = new FileDialog(App.getWindow(), "Archivio da importare");
			fd.setDirectory(App.ARC_DIR);
			fd.setVisible(true);
			if (fd.getFile() != null) {
				// The log restarts with the chosen path each time a file is picked.
				file = fd.getDirectory() + fd.getFile();
				log.setText(file + "\n");
				butMainOp.setEnabled(true);
			}
		} else if (e.getSource() == butMainOp) {
			// The shared cancel flag is cleared for this run. While importing, Cancel only sets it
			// again and leaves the dialog open; otherwise Cancel closes the dialog.
			DataImport.cancelled = false;
			// Disabled so the same import cannot be started twice from this dialog.
			butMainOp.setEnabled(false);
			Controller.processOperation(App.getWindow(), "opImportaDichiarazione", new Object[] {file, this, nuova});
		} else if (importing) DataImport.cancelled = true;
		else closeDialog();
	}
	public JButton getButBrowse() {return butBrowse;}
	public JTextArea getLogArea() {return log;}
	public JProgressBar getProgressBar() {return progress;}
	public void setImporting(boolean b) {importing = b;}
	public void setWaiting(boolean b) {setCursor(b ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());}
	/** Dopo l'importazione il pulsante Annulla diventa Chiudi. */
	public void setCancelOrExit(boolean annulla) {butCancel.setText(annulla ? " Annulla " : " Chiudi ");}
	public void showImportMessage(String msg) {messaggio.setText(msg);}
}
