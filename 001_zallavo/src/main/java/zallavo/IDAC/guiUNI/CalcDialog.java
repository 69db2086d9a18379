/*
 * Shows a form of description and amount rows, stores the rows into the current declaration, lets
 * the model total them into the field codiceCampo, and can print the rows to a PDF. init builds
 * the rows and fills them through dataIn. The Totale button runs dataOut, then the model's
 * utility(codiceCampo), then dataIn, and only then enables Stampa. Any edit to a row fires a
 * document event that disables Stampa again, so it is enabled only right after a total. Confirm
 * copies the total into the main window's field and removes quadro "WZ"; cancel only removes "WZ".
 */
package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.BasicDialog;
import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.gui.LightBorder;
import zallavo.IDAC.gui.MainWin;
import zallavo.IDAC.gui.ScrollableFormPanel;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.struct.PdfLib;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modUNICO.ModelloUnico10;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CalcDialog extends BasicDialog implements ActionListener, MouseListener, DocumentListener, ItemListener {

    private static final long serialVersionUID = -5178146253842350501L;
    /**
     * Target field code. createFieldCode reads its characters 1, 3-4 and 7, so it must be at least
     * eight characters long.
     */
    private String codiceCampo = "";
    /**
     * Number of description/amount rows. It sets how many rows init builds, the dialog height, and
     * how many rows printPDF reads.
     */
    private int righeSomma = 0;

	protected JPanel panNorth;
    protected ScrollableFormPanel panFileld;
	protected JScrollPane vertScrollPane;
	protected JButton bTotale;
	protected JButton bStampa;
	protected FilterInputField totale;

    /**
     * Uses ten rows.
     */
    public CalcDialog(String title, String codiceCampo) {
		this (title, codiceCampo, 10);
	}

    public CalcDialog(String title, String codiceCampo, int righeSomma) {
		super(title);
		this.codiceCampo = codiceCampo;
        this.righeSomma = righeSomma;
		init();
	}

	public void actionPerformed(ActionEvent e) 
	{
		if (e.getSource() == bTotale) 
		{
			// The rows are written first so that utility computes from what is on screen, and
			// dataIn then shows the computed total.
			dataOut(App.getController().getModello().getDichiarazione());

			((ModelloUnico10) App.getController().getModello()).utility(codiceCampo);

			dataIn(App.getController().getModello().getDichiarazione());
			// Enabled after dataIn, so document events raised while the fields are refilled cannot
			// leave it disabled.
			bStampa.setEnabled(true);
		}
		if (e.getSource() == butCancel)
		{
			// Cancel drops quadro WZ without copying any total into the main window.
			App.getController().getModello().getDichiarazione().eliminaQuadro("WZ");
			closeDialog();
		}
		if (e.getSource() == butMainOp) 
		{
			dataOut(App.getController().getModello().getDichiarazione());

            ((ModelloUnico10) App.getController().getModello()).utility(codiceCampo);

			// The total is read from codiceCampo followed by "00000001", then copied into the main
			// window field with the same code, and the card is marked modified.
			App.getWindow().getContainer().getDataField(codiceCampo).setValore(App.getController().getModello().getDichiarazione().prendiValoreCampo(codiceCampo + "00000001"));
			App.getController().cardModified();
			App.getController().getModello().getDichiarazione().eliminaQuadro("WZ");
			closeDialog();
		}
		if (e.getSource()==bStampa)
		{
			// The wait state is set and the dialog is disabled while printing; both the error path
			// and the normal path undo them.
			App.getWindow().setWaiting(true);
			setEnabled(false);
			try {
				printPDF();
			} catch (Exception ecc) {
				System.out.println("Errore in Autocertificazione.");
				MainWin.showMsgDialog(ecc.getMessage(), "Errore di Stampa");
				App.getWindow().setWaiting(false);
				setEnabled(true);
				return;
			}
			App.getWindow().setWaiting(false);
			setEnabled(true);
		}

	}

	public void changedUpdate(DocumentEvent e) {
		bStampa.setEnabled(false);
	}

    // Builds the code of the field at the given row and column of the list
    private String createFieldCode(int row, int column) {
        // Takes "+", character 1, characters 3-4 and character 7 of codiceCampo, then the row as
        // two characters and the column as one. For codiceCampo "ABCDEFGH" the prefix is "+BDEH",
        // so index 7 of the result is always the column digit.
        return "+" + codiceCampo.charAt(1) + codiceCampo.substring(3,5) + codiceCampo.charAt(7) + Util.formNum(2, row) + Util.formNum(1, column);
    }

    /**
     * Each DataField's component name is followed by the current module index as eight characters
     * and padded to sixteen with formStr. The value stored under that key is shown, with "0" shown
     * as blank. The total is read the same way from codiceCampo.
     */
    public void dataIn(Dichiarazione dich) {
        String currentModulo = Util.formNum(8, App.getCurrentNode().getQuadro().evaluateIndex());
		int compCount = panFileld.getComponentCount();

		for (int i = 0; i < compCount; i++) {
			Component comp = panFileld.getComponent(i);
			if (comp instanceof DataField) {
                String value = dich.prendiValoreCampo(Util.formStr(16, comp.getName() + currentModulo, 'R'));
                ((DataField) comp).setValore(value.equals("0") ? "" : value);
            }
		}

        totale.setValore(dich.prendiValoreCampo(Util.formStr(16, codiceCampo + currentModulo, 'R')));
	}

    /**
     * Writes every DataField's trimmed value under the same sixteen-character key that dataIn
     * reads.
     */
    public void dataOut(Dichiarazione dich) {
        int mod = App.getCurrentNode().getQuadro().evaluateIndex();
		String currentModulo = Util.formNum(8, mod); 
		int compCount = panFileld.getComponentCount();
		
		for (int i = 0; i < compCount; i++) {
			Component comp = panFileld.getComponent(i);
			if (comp instanceof DataField) {
				String nomeCampo = Util.formStr(16, comp.getName() + currentModulo, 'R');
                String value = ((DataField) comp).getValore().trim();
                // Index 7 is the column digit from createFieldCode, so only amount fields (column
                // 2) whose value contains a comma are rounded here. If valoreDouble reads "12,346"
                // as 12.346, then ×100 = 1234.6, rint gives 1235, and 12.35 is stored. Math.rint
                // sends exact halves to the even neighbour.
                if ((nomeCampo.charAt(7) == '2') && (value.lastIndexOf(",") != -1))
                {
                    value = Util.format(Math.rint(Util.valoreDouble(value)*100.0)/100.0);
                }
				dich.scriviValoreCampo(nomeCampo, value);
			}
		}

	}

    private void init() {
		App.getWindow().setWaiting(false);
        // The height grows 16 pixels per row on a 180 base and is capped at 400. For example, 10
        // rows give 340 and 14 rows give 404, which is capped to 400.
        int hsize = ((righeSomma)*16)+180;
		setSize(425,(hsize > 400 ? 400 : hsize));
		setResizable(false);
		initialize();
		JPanel panTemp = new JPanel(new BorderLayout(0,0));
		JPanel contPanel = new JPanel(new BorderLayout());
		
		// Draws two sunken 3D rectangles, the outer one in the background colour and the inner one
		// darker, inside insets of 5, 2, 3, 2.
		EmptyBorder contentBorder = new EmptyBorder(5, 2, 3, 2) {

            private static final long serialVersionUID = -5402266454853414455L;

            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
				Rectangle cBounds = c.getBounds();
				Color bgcolor = c.getBackground();
				g.setColor(bgcolor);
				g.draw3DRect(0, 0, (cBounds.width - 1), (cBounds.height - 1), false);
				g.setColor(bgcolor.darker());
				g.draw3DRect(1, 1, (cBounds.width - 3), (cBounds.height - 3), false);
			}
		};

		contPanel.setBorder(contentBorder);
		FormLayout fl = new FormLayout(5, 5);
		panFileld = new ScrollableFormPanel(); 
		panFileld.setLayout(fl);

        // Each row starts a new form line, holds a 60-character description at 80% and an
        // 8-character numeric amount at 20%, and names both fields with createFieldCode. Both
        // fields report edits to this dialog so that printing is disabled.
        for (int i=0; i<righeSomma; i++) {
            fl.insertLineMarker(panFileld, 1);
            FilterInputField desc = new FilterInputField(createFieldCode(i+1,1)," ",'A','L',60);
            desc.getDocument().addDocumentListener(this);
            panFileld.add(desc, "80%");
            FilterInputField importo = new FilterInputField(createFieldCode(i+1,2)," ",'N','L',8);
            importo.getDocument().addDocumentListener(this);
            panFileld.add(importo, "20%");
        }
        
        vertScrollPane = new JScrollPane(panFileld);
        vertScrollPane.setBorder(new LightBorder(false));
        vertScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        vertScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		Box panLabels = new Box(BoxLayout.X_AXIS);
		LabelComponent labDati = new LabelComponent("Descrizione", 1, 'C');
		panLabels.add(labDati);
		// An empty label between the two headers.
		labDati = new LabelComponent("", 1, 'C');
		panLabels.add(labDati);

		labDati = new LabelComponent("Importo", 1, 'C');
		panLabels.add(labDati);

		contPanel.add(panLabels, BorderLayout.NORTH);
		contPanel.add(vertScrollPane, BorderLayout.CENTER);

		panNorth = new JPanel();
		panNorth.setLayout(new BorderLayout());
		LabelComponent descrizione = new LabelComponent("La funzione esegue la somma degli importi relativi alle spese mediche e" +
                                                        " riporta il totale nel rigo RP1, colonna 2.\n\nLa funzione consente " +
                                                        "inoltre la stampa dell'elenco delle spese sanitarie inserite.\n",
														7, 'C');
		descrizione.setFont(new Font("Dialog", descrizione.getFont().getStyle(), 12));
		descrizione.setSize(getSize().width - 16, 0);
		GridLayout gl = new GridLayout(1, 0, 0, 0);
		JPanel panShowTotale = new JPanel(gl);
		bTotale = new JButton( "Totale" );
        bTotale.setToolTipText("Calcola il totale degli importi.");
		bTotale.addActionListener( this );
		panShowTotale.add( bTotale );

		bStampa = new JButton("Stampa");
        bStampa.setToolTipText("Stampa Autocertificazione.");
		bStampa.addActionListener( this );
		bStampa.setEnabled(false);
		panShowTotale.add(bStampa);

		Color bgColor = panShowTotale.getBackground();
		LightBorder lb = new LightBorder(false);
		lb.setBg(bgColor);

        // The total field has empty focus handlers and is disabled with black text, so it only
        // displays the value dataIn sets.
        totale = new FilterInputField(codiceCampo, " ",'N','L',12) {
            private static final long serialVersionUID = 3800251730566610989L;
            public void focusLost(FocusEvent e) {}
            public void focusGained(FocusEvent e) {}
        };

		totale.setBorder(lb);	
		totale.setEnabled(false);
		totale.setDisabledTextColor(Color.black);
		totale.setBackground(bgColor);
		panShowTotale.add( totale );

		panNorth.add(descrizione, BorderLayout.NORTH);
		panNorth.add(panShowTotale, BorderLayout.CENTER);
		panNorth.setBorder(new EmptyBorder(0,0,5,0));
		panNorth.validate();
		vertScrollPane.validate();
		panTemp.add(panNorth, BorderLayout.NORTH);
		panTemp.add(contPanel, BorderLayout.CENTER);
		panTemp.validate();
		panCenter.setLayout(new BorderLayout(0,0));
		panCenter.add(panTemp, BorderLayout.CENTER);
		panCenter.validate();
		getContentPane().validate();
		getContentPane().repaint();
		// The layout pass gives the vertical scrollbar a real size before its width is read below.
		doLayout();
		getRootPane().doLayout();
		getContentPane().doLayout();
		panCenter.doLayout();
		panTemp.doLayout();
		contPanel.doLayout();
		vertScrollPane.doLayout();
		panFileld.doLayout();
		// Pads the header on the right by the scrollbar width plus one, so the headers span the
		// same width as the columns beside the scrollbar.
		panLabels.add(Box.createHorizontalStrut(vertScrollPane.getVerticalScrollBar().getSize().width + 1));
		// Loads stored values only after every row field exists.
		dataIn(App.getController().getModello().getDichiarazione());
		setBackground(bgColor);
	}

	public void insertUpdate(DocumentEvent e) {
		bStampa.setEnabled(false);
	}

	/**
	 * Also true for an empty string. "0,00" is not zero because of the comma.
	 */
	private boolean isZero(String s)
	{
		for (int i=0; i<s.length(); i++)
		{
			if (s.charAt(i) != '0')
				return false;
		}
		return true;
	}

	public void itemStateChanged(ItemEvent e) {
		bStampa.setEnabled(false);
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Reads the tax code, first name and surname from record B positions 2, 26 and 25. It opens
	 * the SpeseSanitarie.pdf template of the selected model and writes to
	 * Stampe/SpeseSanitarie_<tax code>.pdf under ABSOLUTE_PATH, creating the Stampe folder if it
	 * is missing. It prints the header, the rows and today's date, then opens the file.
	 */
	private void printPDF() {
		String cf     = App.getController().getRecordB().prendiValore(2).trim();
        String nome    = App.getController().getRecordB().prendiValore(26).trim();
		String cognome = App.getController().getRecordB().prendiValore(25).trim();
		File dir = new File(App.ABSOLUTE_PATH+"Stampe");
		if (!dir.exists() || !dir.isDirectory())
			dir.mkdir();
		Vector<String> listaTemplate = new Vector<String>();
        listaTemplate.add(App.QUADRI_DIR[Controller.selectedModello]+"SpeseSanitarie.pdf");
		PdfLib printManager = null;
		try 
		{
			printManager = new PdfLib(listaTemplate,App.ABSOLUTE_PATH+"Stampe"+File.separator+"SpeseSanitarie_"+cf+".pdf");
		} catch (Exception e)
		{
			System.out.println(e.getMessage());
			MainWin.showMsgDialog(e.getMessage(), "Errore di Stampa");
			return;
		}
		printManager.printText(1,104,811 , cf, 9);
		printManager.printText(1,104,802 , nome + " " + cognome, 9);
		int y = 688;
		int x;

		String appo;
		String valoreColonna1 = "";
		String valoreColonna2 = "";
		Dichiarazione dic = App.getController().getModello().getDichiarazione();
		String currentModulo = Util.formNum(8, App.getCurrentNode().getQuadro().evaluateIndex());

        for (int i=0; i<righeSomma; i++) {
            // Rows are read from the current module, where dataOut writes them.
            valoreColonna1 = dic.prendiValoreCampo(Util.formStr(16, createFieldCode(i+1,1) + currentModulo, 'R'));
            valoreColonna2 = dic.prendiValoreCampo(Util.formStr(16, createFieldCode(i+1,2) + currentModulo, 'R'));
			// A row is skipped when either column is blank or all zeros, and a skipped row does
			// not use a printed line.
			if (valoreColonna1.trim().length() == 0 || isZero(valoreColonna1) || valoreColonna2.trim().length() == 0 || isZero(valoreColonna2))
				continue;
			printManager.printText(1,123,y, valoreColonna1, 9);
			x = 508;

			// A comma value keeps its decimal part and passes only the integer part through
			// aggiungiMigliaia. A value without a comma gets ",00" appended.
			if (valoreColonna2.lastIndexOf(",") != -1)
			{
				appo = Util.aggiungiMigliaia(valoreColonna2.substring(0, valoreColonna2.lastIndexOf(",")));
				valoreColonna2 = appo+valoreColonna2.substring(valoreColonna2.lastIndexOf(","),valoreColonna2.length());
			}
			else
			{
				valoreColonna2 = Util.aggiungiMigliaia(valoreColonna2) + ",00";
			}
			// Right-aligns at about 5 points per character. An eight-character amount gives x =
			// 508 − 40 + 3 = 471.
			x = x - 5*valoreColonna2.length()+3;
			printManager.printText(1,x,y, valoreColonna2, 9);
			// Each printed row is 12 points below the previous one, starting at 688.
			y = y -12;
		}

		// Day, month and four-digit year are printed separately at height 32.
		Date dateNow = new Date();
		DateFormat dfGiorno = new SimpleDateFormat("dd");
		DateFormat dfMese   = new SimpleDateFormat("MM");
		DateFormat dfAnno    = new SimpleDateFormat("yyyy");
		printManager.printText(1,125,32, dfGiorno.format(dateNow), 9);
		printManager.printText(1,150,32, dfMese.format(dateNow), 9);
		printManager.printText(1,172,32, dfAnno.format(dateNow), 9);
		
		try
		{
			printManager.close();
			System.out.println("Stampe"+File.separator+"SpeseSanitarie_"+cf+".pdf");
			System.out.println("....Fine Stampa");
			// After close, the file is opened with a path relative to the working directory,
			// unlike the absolute path used to create it.
			App.getWindow().executeCommand("Stampe"+ File.separator+ "SpeseSanitarie_"+cf+".pdf");
		} catch (Exception e) {
			System.out.println(e.getMessage());
			// Only the "Unable to write PDF file." message gets a hint that an earlier print may
			// still be open. Any other message is shown as is.
			if (e.getMessage().length() > 20)
				if (e.getMessage().equals("Unable to write PDF file.")) 
					MainWin.showMsgDialog("Stampa non possibile per errore in scrittura! \n(Controllare che la stampa precedente non sia ancora aperta)", "Errore di Stampa");
				else
					MainWin.showMsgDialog(e.getMessage(), "Errore di Stampa");
			else
				MainWin.showMsgDialog(e.getMessage(), "Errore di Stampa");
		}
	}

	public void removeUpdate(DocumentEvent e) {
		bStampa.setEnabled(false);
	}
}
