/*
 * Shows the INPS debit and credit rows held by a Factory as an eleven-column table, checks each
 * row as it changes and writes valid rows back. Each grid row pairs a display vector with a hidden
 * RigaInps. The cell editors, built from combos and text fields, update both and then call
 * checkRow. checkRow recolours and unlocks cells and runs controlli; when that passes it stores
 * the row through the Factory, refreshes the totals and keeps a blank row at the end. The panel
 * also shows the residual section II debit and credit, a message line and a totals panel, and
 * conferma checks every row and the residual debt before saving to the file system.
 */
package talvalix.BQJBP200.pannelli;

import zallavo.BQJCB102.config.ListaCausaliInps;
import zallavo.BQJCB102.config.ListaSediInps;
import zallavo.BQJCB102.strutture.StrCausaleInps;
import zallavo.BQJCB102.strutture.StrSedeInps;
import zallavo.IDAC.swingset.ComboInput;
import zallavo.IDAC.swingset.ComboInputExt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import talvalix.BQJAA000.models.CellRenderer;
import talvalix.BQJAA000.models.DefaultCellAttribute;
import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.models.StringaDoc;
import talvalix.BQJAA000.models.ValutaDoc;
import talvalix.BQJAA000.utility.ImageRenderer;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBP100.areadati.RigaInps;
import talvalix.BQJBP900.utility.Costanti;
import talvalix.BQJBP900.utility.ExceptionsList;
import talvalix.BQJBP900.utility.Factory;
import talvalix.BQJBP900.utility.InpsCellEditor;
import talvalix.utility.Context;

/**
 * The public entry points are aggiorna, conferma, isAnyChange and resetChange. Every grid edit
 * ends in checkRow, which is the only place rows are written to the Factory apart from
 * double-click deletion.
 */
public class PnlInps extends javax.swing.JPanel implements PnlBase {

    private static final long serialVersionUID = 1L;

	/**
	 * Set to true whenever checkRow saves a valid row or a row is deleted. initialize and
	 * resetChange set it back to false, so loading the data alone does not leave it raised.
	 */
	private boolean AnyChange = false;
	/**
	 * Source and sink of the INPS rows, of the section II residuals and of the saved file; every
	 * read and write of row data goes through it.
	 */
	private Factory _fact = null;
	private JFrame fallbackFrame = null;
	/**
	 * Model behind grdTributi. Each ItemGrid holds an eleven-cell display vector and the RigaInps
	 * it shows, or null for the blank row appended by addEmptyRow.
	 */
	GridModel modelloGriglia = new GridModel();
	/**
	 * Help popup placed over the table near column 0 by showToolTip and cleared by hideToolTip.
	 */
	private JTextArea TA = null;
	/**
	 * Application description shown in place of the title while the mouse is held on the title
	 * icon.
	 */
	private JTextArea TAinfo = null;
	/**
	 * Documents installed in txtDebito and txtCredito; their focus listeners read the typed amount
	 * from these documents rather than from the fields.
	 */
	ValutaDoc docDebito = new ValutaDoc();
	ValutaDoc docCredito = new ValutaDoc();
	private JLabel lblTitolo = null;
	private JLabel lblImportiEuro = null;
	private JLabel lblMsgError = null;
	private JPanel pnlSecondaSezione = null;
	private JLabel lblAttenzione = null;
	private JLabel lblLabel = null;
	private JLabel lblCreditoSez2 = null;
	private JLabel lblDebitoSez2 = null;
	/**
	 * Read-only fields showing the Factory's residual section II debit and credit, refreshed by
	 * aggiorna.
	 */
	private JTextField txtCreditoSez2 = null;
	private JTextField txtDebitoSez2 = null;
	private JScrollPane jspTributi = null;
	private JTable grdTributi = null;
	private PnlTotali pnlTotali = null;
	/**
	 * Editor components shared by every row of the table; impostaTabella creates them through
	 * their getters when it binds the columns.
	 */
	private ComboInput cboSede = null;
	private ComboInputExt cboCausale = null;
	JTextField txtMatricola = null;
	private ComboInput cboMeseA = null;
	private ComboInput cboMeseDa = null;
	private JTextField txtDebito = null;
	private JTextField txtCredito = null;

	/**
	 * Builds the whole panel at once. The Factory is stored before initialize runs, because
	 * layout, loading and the section II checks all read from it.
	 */
	public PnlInps(Factory fact) {
        _fact = fact;
        initialize();
    }
    /**
     * Refreshes everything that depends on Factory totals: the two residual fields, the totals
     * panel and the section II box. checkRow calls it after every saved row, and the delete
     * handler calls it after every removal.
     */
    public void aggiorna() {
        getTxtDebitoSez2().setText(Stringhe.formattaEuro(_fact.getDebitoResiduoINPSSez2()));
        getTxtCreditoSez2().setText(Stringhe.formattaEuro(_fact.getCreditoResiduoINPSSez2()));

        getPnlTotali().aggiorna();
        mostraIISezione();
    }
    /**
     * Defines the eleven columns and binds each editable one to a shared editor component: column
     * 1 causale combo, 2 site combo, 3 matricola field, 4 and 6 month combos, 8 debit field and 9
     * credit field. Columns 0 and 10 are icon columns. The year columns 5 and 7 get no custom
     * editor, and checkRow keeps them locked.
     */
    private void impostaTabella(){
        // The header order fixes the column indexes used by every listener, by caricaDati,
        // addEmptyRow and checkRow; moving a header means changing all of them.
        Vector Testata = new Vector(11);
        Testata.addElement("Info");
        Testata.addElement("Causale");
        Testata.addElement("Sede");
        Testata.addElement("Matricola");
        Testata.addElement("Mese DA");
        Testata.addElement("Anno DA");
        Testata.addElement("Mese A");
        Testata.addElement("Anno A");
        Testata.addElement("Debito");
        Testata.addElement("Credito");
        Testata.addElement("Elim.");
        // Replacing the identifiers changes the model's columns, so the table's column model is
        // rebuilt from it before any TableColumn is fetched by index below.
        modelloGriglia.setColumnIdentifiers(Testata);
        getGrdTributi().createDefaultColumnsFromModel();
        getGrdTributi().getTableHeader().setReorderingAllowed(false);
        getGrdTributi().getTableHeader().setBackground(Costanti.COLOR_BUTTON);
        // Only the height matters here; the header's current width is reused so the header is 20
        // pixels tall, like the rows.
        getGrdTributi().getTableHeader().setPreferredSize(new Dimension(getGrdTributi().getTableHeader().getWidth(), 20));

        TableColumn colonna = null;
        colonna = getGrdTributi().getColumnModel().getColumn(0);
        colonna.setMinWidth(25);
        colonna.setMaxWidth(50);

        colonna = getGrdTributi().getColumnModel().getColumn(1);
        // Each InpsCellEditor wraps a component whose own listener writes the chosen value into
        // the row. The getter creates that component on its first call here.
        colonna.setCellEditor(new InpsCellEditor(getCboCausale()));
        colonna.setResizable(false);
        colonna.setMinWidth(30);
        colonna.setMaxWidth(50);

        colonna = getGrdTributi().getColumnModel().getColumn(2);
        colonna.setCellEditor(new InpsCellEditor(getCboSede()));
        colonna.setResizable(false);
        colonna.setMinWidth(30);
        colonna.setPreferredWidth(300);

        colonna = getGrdTributi().getColumnModel().getColumn(3);
        colonna.setCellEditor(new InpsCellEditor(gettxtMatricola()));
        colonna.setResizable(false);
        colonna.setMinWidth(200);
        colonna.setMaxWidth(200);

        colonna = getGrdTributi().getColumnModel().getColumn(4);
        colonna.setCellEditor(new InpsCellEditor(getCboMeseDa()));
        colonna.setResizable(false);
        colonna.setMinWidth(30);
        colonna.setMaxWidth(50);

        colonna = getGrdTributi().getColumnModel().getColumn(5);
        colonna.setResizable(false);
        colonna.setMinWidth(40);
        colonna.setMaxWidth(70);

        colonna = getGrdTributi().getColumnModel().getColumn(6);
        colonna.setCellEditor(new InpsCellEditor(getCboMeseA()));
        colonna.setResizable(false);
        colonna.setMinWidth(30);
        colonna.setMaxWidth(50);

        colonna = getGrdTributi().getColumnModel().getColumn(7);
        colonna.setResizable(false);
        colonna.setMinWidth(40);
        colonna.setMaxWidth(70);

        colonna = getGrdTributi().getColumnModel().getColumn(8);
        colonna.setCellEditor(new InpsCellEditor(getTxtDebito()));
        colonna.setResizable(false);
        colonna.setMinWidth(50);
        colonna.setMaxWidth(130);

        colonna = getGrdTributi().getColumnModel().getColumn(9);
        colonna.setCellEditor(new InpsCellEditor(getTxtCredito()));
        colonna.setResizable(false);
        colonna.setMinWidth(50);
        colonna.setMaxWidth(130);

        colonna = getGrdTributi().getColumnModel().getColumn(10);
        colonna.setMinWidth(25);
        colonna.setMaxWidth(50);

        getGrdTributi().getTableHeader().repaint();
        // Default renderer for all Object cells; columns 0 and 10 are then given centred image
        // renderers instead.
        getGrdTributi().setDefaultRenderer(Object.class, new CellRenderer());


        ImageRenderer ir = null;

        ir = new ImageRenderer();
        ir.setHorizontalAlignment(JLabel.CENTER);
        // Columns are fetched by their header names, so the icon stored in the first and last cell
        // of each row vector is drawn centred.
        getGrdTributi().getColumn(getGrdTributi().getColumnName(0)).setCellRenderer(ir);

        ir = new ImageRenderer();
        ir.setHorizontalAlignment(JLabel.CENTER);
        getGrdTributi().getColumn(getGrdTributi().getColumnName(10)).setCellRenderer(ir);

        getGrdTributi().repaint();
        mostraIISezione();
    }
    /**
     * Returns "0" after saving to the file system, or "1" when something blocks it. Rows without a
     * RigaInps, such as the trailing blank row, are skipped. The first row failing controlli is
     * recoloured by checkRow and reported, and a positive residual section II debit is refused
     * even when every row is valid. Nothing is stored unless both checks pass.
     */
    public String conferma () {

        // Ends any active edit first, so its editor component is taken down before the rows are
        // checked.
        if(getGrdTributi().isEditing()){getGrdTributi().getCellEditor().stopCellEditing();}

        for(int r=0;r < modelloGriglia.getRowCount();r++){
            ItemGrid riga = modelloGriglia.getItemRow(r);
            RigaInps hRiga = (RigaInps)riga.getHideObject();
            if(hRiga != null){
                // controlli has already put the specific error on the message line; checkRow then
                // marks the offending cells so the user can find them.
                if(!controlli(r)){
                    checkRow(r);
                    String msg = "Attenzione! Prima di procedere occorre correggere tutti i problemi evidenziati.";
                    MessageBox.send(getOwnerFrame(), "Controlli Formali", msg, 0);
                    return "1";
                }
            }
        }

        // The whole section II debit must be spread over rows before saving; a residual credit
        // does not block confirmation.
        if(_fact.getDebitoResiduoINPSSez2() > 0){
            // The label is emphasised only around the message and restored once send returns.
            evidenzia(getLblDebitoSez2());
            MessageBox.send(getOwnerFrame(), "Controlli Formali", "Attenzione! Occorre dettagliare l'intero debito derivante da sezione II.", 0);
            ripristina(getLblDebitoSez2());
            return "1";
        }
        // Saves under the Factory's own key; this is reached only when all rows pass and no
        // section II debt is left.
        _fact.storeOnFileSystem(_fact.getKeyUnivoca());
        return "0";
    }
    /**
     * Validates one row's RigaInps in a fixed order and stops at the first failure, putting its
     * message on the message line and returning false. The order is causale, site, presence of the
     * matricola, from period, to period, debit/credit exclusivity with the key suffix, matricola
     * format, then the limit from the computed amount. The row must have a RigaInps; conferma
     * skips the blank row and checkRow returns before calling this for it.
     */
    private boolean controlli(int row){
        ItemGrid riga = modelloGriglia.getItemRow(row);
        RigaInps hRiga = (RigaInps)riga.getHideObject();
        if(hRiga.getCausale().trim().length()==0){
            sendMessage("Causale obbligatoria.");
            return false;
        }
        if(hRiga.getCodSede().trim().length()==0){
            sendMessage("Codice sede obbligatorio.");
            return false;
        }
        // Causali P10 and PXX carry no matricola; every other causale requires one.
        if(hRiga.getCausale().trim().equals("P10") == false && hRiga.getCausale().trim().equals("PXX") == false){
            if(hRiga.getMatricola().trim().length()==0){
                sendMessage("Matricola obbligatoria.");
                return false;
            }
        }

        // Periods are six characters: two for the month, then four for the year. A month combo
        // used on an empty period produces "03" + "0000" = "030000", which passes the month test
        // here but fails the year test just below.
        if(hRiga.getRifDa().length() != 6 || hRiga.getRifDa().substring(0,2).equals("00")){
        sendMessage("Mese Da obbligatorio.");
        return false;
        } else if(hRiga.getRifDa().length() != 6 || hRiga.getRifDa().substring(2,6).equals("0000")){
            sendMessage("Anno Da obbligatorio.");
            return false;
        }
        if(hRiga.getRifA().length() != 6 || hRiga.getRifA().substring(0,2).equals("00")){
        sendMessage("Mese A obbligatorio.");
        return false;
        } else if(hRiga.getRifA().length() != 6 || hRiga.getRifA().substring(2,6).equals("0000")){
            sendMessage("Anno A obbligatorio.");
            return false;
        }

        // Prefixing "0" makes an empty amount parse as 0, so "" gives 0 and "1500" gives 1500.
        // Text with non-digits would throw NumberFormatException out of controlli.
        long impDebito = Long.parseLong("0" + hRiga.getDebito());
        long impCredito = Long.parseLong("0" + hRiga.getCredito());

        // Exactly one of the two amounts must be positive. Rows whose key ends in "_D" must then
        // carry the debit, and rows ending in "_C" the credit. A "_D" row with credit 200 and
        // debit 0 passes the first test but fails the second with "Importo a debito
        // obbligatorio.".
        if((impDebito > 0 && impCredito > 0) || (impDebito==0 && impCredito==0)){
            sendMessage("Indicare l'importo a debito o l'importo a credito.");
            return false;
        } else if(hRiga.getKey().endsWith("_D") == true && (impCredito > 0 || impDebito==0)){
            sendMessage("Importo a debito obbligatorio.");
            return false;
        } else if(hRiga.getKey().endsWith("_C") == true && (impDebito > 0 || impCredito==0)){
            sendMessage("Importo a credito obbligatorio.");
            return false;
        }

        // Here the matricola is checked for its format. The causale is looked up in
        // ListaCausaliInps, and its matricola format is passed with the row's other data to
        // Stringhe.isMatrINPS. An unknown causale is rejected, and an IOException from the lookup
        // is reported as a missing CausaliInps.cfg.
        if(hRiga.getCausale().trim().equals("P10") == false && hRiga.getCausale().trim().equals("PXX") == false){
            if(hRiga.getMatricola().trim().length()==0){
                sendMessage("Matricola obbligatoria.");
                return false;
            } else {
                try {
                    StrCausaleInps causale = ListaCausaliInps.getCausale(hRiga.getCausale());
                    if (causale != null){
                        if(Stringhe.isMatrINPS(hRiga.getMatricola(),causale.getFormatMatr(),hRiga.getCausale(),hRiga.getDebito(), hRiga.getCredito(), hRiga.getRifDa(), hRiga.getCodSede()) == false){
                            sendMessage("Matricola formalmente errata.");
                            return false;
                        }
                    } else {
                        sendMessage("Causale non valida.");
                        return false;
                    }
                } catch (IOException e) {
                    String msg = "Riscontrato errore di installazione del software, file CausaliInps.cfg mancante.";
                    sendMessage(msg);
                    return false;
                }
            }
        }
        // The computed amount caps the row only when it is positive and the key has no "_ACC".
        // With a computed 1000, a debit or credit of 1200 is refused and the message shows 1000
        // formatted as euro, while 800 passes.
        long impDaUNICO = Long.parseLong("0" + hRiga.getImportoCalcolato());
        if( impDaUNICO > 0 && hRiga.getKey().indexOf("_ACC") == -1){
            if(impDebito > impDaUNICO){
                String msg = new StringBuffer("L'importo indicato è maggiore di quello calcolato dalla dichiarazione. (").append(Stringhe.formattaEuro(""+impDaUNICO)).append(" euro)").toString();
                sendMessage(msg);
                return false;
            }
            if(impCredito > impDaUNICO){
                String msg = new StringBuffer("L'importo indicato è maggiore di quello calcolato dalla dichiarazione. (").append(Stringhe.formattaEuro(""+impDaUNICO)).append(" euro)").toString();
                sendMessage(msg);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the month combo that edits column 6, the to-month, listing months from December down.
     * Its listener finds the edited row from the combo's position inside the table. It writes the
     * month into the display cell and into the first two characters of RifA, keeping the year
     * part, then rechecks the row.
     */
    private ComboInput getCboMeseA() {
        if (cboMeseA == null) {
            try {
                // Labels and codes are parallel "*"-separated lists in the same order, so "Marzo"
                // sits at the same position as "03".
                String descrizioni = "Dicembre*Novembre*Ottobre*Settembre*Agosto*Luglio*Giugno*Maggio*Aprile*Marzo*Febbraio*Gennaio";
                String valori = "12*11*10*09*08*07*06*05*04*03*02*01";
                cboMeseA = new ComboInput("cboMeseA", "", descrizioni, valori, '0');
                cboMeseA.setMaximumSize(new java.awt.Dimension(60,19));
                cboMeseA.setForeground(new java.awt.Color(0,0,100));
                cboMeseA.setPreferredSize(new java.awt.Dimension(60,19));
                cboMeseA.setFont(new java.awt.Font("sansserif",0,12));
                cboMeseA.setMinimumSize(new java.awt.Dimension(50,19));
                cboMeseA.setRequestFocusEnabled(false);
                cboMeseA.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        ComboInput src = (ComboInput)e.getSource();
                        // Events are ignored from a disabled or empty combo, or from one that is
                        // not over column 6 of a real row. While editing, JTable places the editor
                        // component at the cell's bounds, so the combo's location identifies the
                        // cell.
                        if(src.isEnabled()==false){return;}
                        if(src.getSelectedItem()==null){return;}
                        int r=getGrdTributi().rowAtPoint(src.getLocation());
                        if(r  < 0){return;}
                        int c=getGrdTributi().columnAtPoint(src.getLocation());
                        if(c != 6){return;}
                        ItemGrid elem = modelloGriglia.getItemRow(r);
                        if(elem==null){return;}
                        RigaInps hRiga = (RigaInps)elem.getHideObject();
                        if(hRiga==null){return;}
                        String mese = src.getValore();
                        elem.getRowVector().setElementAt(mese,c);
                        // Padding with "000000" keeps substring(2,6) valid even when RifA is empty
                        // or short. An empty RifA with month "11" becomes "110000", while a
                        // six-character RifA keeps its last four characters.
                        String rifA = hRiga.getRifA() + "000000";
                        rifA = mese + rifA.substring(2,6);
                        hRiga.setRifA(rifA);
                        // checkRow recolours the row and, when it is now valid, saves it to the
                        // Factory.
                        checkRow(r);
                        getGrdTributi().repaint();
                    }
                });
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return cboMeseA;
    }
    /**
     * Editor for column 1, created with empty label and code lists. Its listener copies the chosen
     * code into the display cell and into RigaInps.setCausale, then rechecks the row; that check
     * blanks and locks the matricola when the new causale is P10 or PXX.
     */
    private ComboInputExt getCboCausale() {
        if (cboCausale == null) {
            try {
                String descrizioni = "";
                String valori = "";
                cboCausale = new ComboInputExt("cboCausale", "", descrizioni, valori, '0');
                cboCausale.setForeground(new java.awt.Color(0,0,100));
                cboCausale.setPreferredSize(new java.awt.Dimension(140,19));
                cboCausale.setFont(new java.awt.Font("sansserif",0,12));
                cboCausale.setMinimumSize(new java.awt.Dimension(140,19));
                cboCausale.setRequestFocusEnabled(false);
                cboCausale.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        ComboInputExt src = (ComboInputExt)e.getSource();
                        if(src.isEnabled()==false){return;}
                        if(src.getSelectedItem()==null){return;}
                        int r=getGrdTributi().rowAtPoint(src.getLocation());
                        if(r  < 0){return;}
                        int c=getGrdTributi().columnAtPoint(src.getLocation());
                        if(c != 1){return;}
                        ItemGrid elem = modelloGriglia.getItemRow(r);
                        if(elem==null){return;}
                        RigaInps hRiga = (RigaInps)elem.getHideObject();
                        // Rows without a RigaInps are left untouched by this listener.
                        if(hRiga==null){return;}
                        String causale = src.getValore();
                        elem.getRowVector().setElementAt(causale,c);
                        hRiga.setCausale(causale);
                        checkRow(r);
                        getGrdTributi().repaint();
                    }
                });
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return cboCausale;
    }
    /**
     * Editor for column 4, the from-month, listing months from January up. Its listener works like
     * the to-month combo but writes into RifDa and reacts only to column 4.
     */
    private ComboInput getCboMeseDa() {
        if (cboMeseDa == null) {
            try {
                String descrizioni = "Gennaio*Febbraio*Marzo*Aprile*Maggio*Giugno*Luglio*Agosto*Settembre*Ottobre*Novembre*Dicembre";
                String valori = "01*02*03*04*05*06*07*08*09*10*11*12";
                cboMeseDa = new ComboInput("cboMeseDa", "", descrizioni, valori, '0');
                cboMeseDa.setMaximumSize(new java.awt.Dimension(60,19));
                cboMeseDa.setForeground(new java.awt.Color(0,0,100));
                cboMeseDa.setPreferredSize(new java.awt.Dimension(60,19));
                cboMeseDa.setFont(new java.awt.Font("sansserif",0,12));
                cboMeseDa.setMinimumSize(new java.awt.Dimension(50,19));
                cboMeseDa.setRequestFocusEnabled(false);
                cboMeseDa.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        ComboInput src = (ComboInput)e.getSource();
                        if(src.isEnabled()==false){return;}
                        if(src.getSelectedItem()==null){return;}
                        int r=getGrdTributi().rowAtPoint(src.getLocation());
                        if(r  < 0){return;}
                        int c=getGrdTributi().columnAtPoint(src.getLocation());
                        if(c != 4){return;}
                        ItemGrid elem = modelloGriglia.getItemRow(r);
                        if(elem==null){return;}
                        RigaInps hRiga = (RigaInps)elem.getHideObject();
                        if(hRiga==null){return;}
                        String mese = src.getValore();
                        elem.getRowVector().setElementAt(mese,c);
                        // Same padding as for RifA: the month replaces the first two characters,
                        // and the year part is kept or becomes "0000".
                        String rifDa = hRiga.getRifDa() + "000000";
                        rifDa = mese + rifDa.substring(2,6);
                        hRiga.setRifDa(rifDa);
                        checkRow(r);
                        getGrdTributi().repaint();
                    }
                });
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return cboMeseDa;
    }
    /**
     * Editor for column 2, filled from ListaSediInps. Each site adds its code to the values and
     * "description(code)" to the labels, each followed by "*". The last "*" is then cut, so two
     * sites with codes A and B give values "A*B". An empty list leaves both strings empty.
     */
    private ComboInput getCboSede() {
        if (cboSede == null) {
            try {
                Vector v = ListaSediInps.getVSedi();
                String valori = "";
                String descrizioni = "";
                for(int i=0;i < v.size();i++){
                    // Each Item in the list hides a StrSedeInps, which supplies the code and the
                    // description.
                    StrSedeInps str = (StrSedeInps)((Item)v.elementAt(i)).getItemHide();
                    valori = valori.concat(str.getCodice() + "*");
                    descrizioni = descrizioni.concat(str.getDescrizione() + "(" + str.getCodice() + ")*");
                }

                if(valori.length()>0){
                    valori = valori.substring(0, valori.length() - 1);
                }
                if(descrizioni.length()>0){
                    descrizioni = descrizioni.substring(0, descrizioni.length() - 1);
                }

                cboSede = new ComboInput("cboSede", "", descrizioni, valori, '0');
                cboSede.setForeground(new java.awt.Color(0,0,100));
                cboSede.setPreferredSize(new java.awt.Dimension(70,19));
                cboSede.setFont(new java.awt.Font("sansserif",0,12));
                cboSede.setMinimumSize(new java.awt.Dimension(70,19));
                cboSede.setRequestFocusEnabled(false);
                cboSede.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        ComboInput src = (ComboInput)e.getSource();
                        if(src.isEnabled()==false){return;}
                        if(src.getSelectedItem()==null){return;}
                        int r=getGrdTributi().rowAtPoint(src.getLocation());
                        if(r  < 0){return;}
                        int c=getGrdTributi().columnAtPoint(src.getLocation());
                        if(c != 2){return;}
                        ItemGrid elem = modelloGriglia.getItemRow(r);
                        if(elem==null){return;}
                        RigaInps hRiga = (RigaInps)elem.getHideObject();
                        if(hRiga==null){return;}
                        // The site code, not its label, goes into both the display cell and the
                        // RigaInps; the column-2 tooltip turns it back into a description.
                        String sede = src.getValore();
                        elem.getRowVector().setElementAt(sede,c);
                        hRiga.setCodSede(sede);
                        checkRow(r);
                        getGrdTributi().repaint();
                    }
                });
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return cboSede;
    }
    /**
     * Builds the section II box: a warning line across row 0, then debit and credit label/field
     * pairs in columns 0 to 3 of row 1. An empty label in column 4 takes all extra width through
     * weightx 1, keeping the pairs to the left. mostraIISezione manages its visibility and warning
     * text.
     */
    private JPanel getPnlSezioneSeconda(){
        if(pnlSecondaSezione == null){
            try {
                pnlSecondaSezione = new JPanel();
                pnlSecondaSezione.setName("pnlSecondaSezione");
                pnlSecondaSezione.setLayout(new GridBagLayout());
                pnlSecondaSezione.setBackground(new java.awt.Color(240,240,255));
                pnlSecondaSezione.setForeground(new java.awt.Color(0,0,100));

                GridBagConstraints cnsLblAttenzione = new GridBagConstraints();
                cnsLblAttenzione.gridy = 0;
                cnsLblAttenzione.gridx = 0;
                cnsLblAttenzione.fill = GridBagConstraints.HORIZONTAL;
                cnsLblAttenzione.gridwidth = 4;

                GridBagConstraints cnsLblDebitoSez2 = new GridBagConstraints();
                cnsLblDebitoSez2.gridx = 0;
                cnsLblDebitoSez2.gridy = 1;
                cnsLblDebitoSez2.fill = GridBagConstraints.NONE;
                cnsLblDebitoSez2.insets = new Insets(5, 2, 2, 2);

                GridBagConstraints cnsTxtDebitoSez2 = new GridBagConstraints();
                cnsTxtDebitoSez2.gridx = 1;
                cnsTxtDebitoSez2.gridy = 1;
                cnsTxtDebitoSez2.insets = new Insets(5, 2, 2, 5);

                GridBagConstraints cnsLblCreditoSez2 = new GridBagConstraints();
                cnsLblCreditoSez2.gridx = 2;
                cnsLblCreditoSez2.gridy = 1;
                cnsLblCreditoSez2.fill = GridBagConstraints.NONE;
                cnsLblCreditoSez2.insets = new Insets(5, 2, 2, 2);

                GridBagConstraints cnsTxtCreditoSez2 = new GridBagConstraints();
                cnsTxtCreditoSez2.gridx = 3;
                cnsTxtCreditoSez2.gridy = 1;
                cnsTxtCreditoSez2.insets = new Insets(5, 2, 2, 5);

                GridBagConstraints consGridBagConstraints2 = new GridBagConstraints();
                consGridBagConstraints2.gridx = 4;
                consGridBagConstraints2.gridy = 1;
                consGridBagConstraints2.weightx = 1.0D;
                consGridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                consGridBagConstraints2.insets = new Insets(5,5,2,5);

                // The field is already assigned at this point, so calling the getter returns the
                // panel being built and does not rebuild it.
                getPnlSezioneSeconda().add(getLblAttenzione(),  cnsLblAttenzione);
                getPnlSezioneSeconda().add(getLblLabel(),  consGridBagConstraints2);
                getPnlSezioneSeconda().add(getLblDebitoSez2(),  cnsLblDebitoSez2);
                getPnlSezioneSeconda().add(getTxtDebitoSez2(),  cnsTxtDebitoSez2);
                getPnlSezioneSeconda().add(getLblCreditoSez2(),  cnsLblCreditoSez2);
                getPnlSezioneSeconda().add(getTxtCreditoSez2(),  cnsTxtCreditoSez2);

            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return pnlSecondaSezione;
    }
    /**
     * Builds the table once: red monospaced text on white, 20-pixel rows, row and column selection
     * off, and modelloGriglia as model. It hosts the TA help popup as a child, supplies per-column
     * tooltips and handles single and double clicks for hints and row deletion.
     */
    final JTable getGrdTributi() {

        if (grdTributi == null) {
            try {
                grdTributi = new JTable(){

                	private static final long serialVersionUID = -7255254768273293267L;

					// Tooltips come from the row vector. Column 1 shows the causale's code and
					// description, column 2 the site's, and column 10 the delete hint when the row
					// has the delete icon. A failed or empty lookup gives no tooltip.
					public String getToolTipText(MouseEvent e) {
                        java.awt.Point p = e.getPoint();
                        int col = getGrdTributi().columnAtPoint(p);
                        int row = getGrdTributi().rowAtPoint(p);
                        if(col == 1){
                            String causale = (String)modelloGriglia.getItemRow(row).getRowVector().elementAt(1);
                            try {
                                StrCausaleInps str = ListaCausaliInps.getCausale(causale);
                                if(str==null){return null;}else{
                                    return str.getCodice() + " - " + str.getDescrizione();
                                }
                            } catch (Throwable e1) {
                                return null;
                            }
                        }
                        if(col == 2){
                            StrSedeInps strSede;
                            try {
                                String codSede = (String)modelloGriglia.getItemRow(row).getRowVector().elementAt(2);
                                strSede = ListaSediInps.getSede(codSede);
                                if(strSede==null){return null;}else{
                                    return strSede.getCodice() + " - " + strSede.getDescrizione();
                                }
                            } catch (Throwable e1) {
                                return null;
                            }
                        }
                        if(col == 10){
                            // The identity comparison works because caricaDati stores the same
                            // Costanti.imgElimina object in every deletable row.
                            if(modelloGriglia.getItemRow(row).getRowVector().elementAt(10) == Costanti.imgElimina){
                                return "Doppio-Click per eliminanare la riga.";
                            }
                        }
                        return null;
                    }
                };
                grdTributi.setName("grdTributi");
                grdTributi.setRowHeight(20);
                grdTributi.setFont(new java.awt.Font("monospaced",0,12));
                grdTributi.setForeground(Color.red);
                grdTributi.setBackground(java.awt.Color.white);
                grdTributi.setSelectionForeground(Color.red);
                grdTributi.setSelectionBackground(java.awt.Color.white);
                grdTributi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                grdTributi.setRowSelectionAllowed(false);
                grdTributi.setColumnSelectionAllowed(false);
                grdTributi.setModel(modelloGriglia);
                // TA is added as a child so that showToolTip can place it in table coordinates
                // over the rows.
                grdTributi.add(getTA());
                grdTributi.addMouseListener(new java.awt.event.MouseListener() {
                    public void mouseClicked(java.awt.event.MouseEvent e) {
                        int c=getGrdTributi().columnAtPoint(e.getPoint());
                        int row = getGrdTributi().rowAtPoint(e.getPoint());
                        // A single click only explains. On column 10 it gives the delete hint; on
                        // a cell with the error background it says to double-click. Editing and
                        // deleting happen on a double click.
                        if(e.getClickCount()==1){
                            if(c==10){
                                sendMessage("Doppio-Click per eliminanare la riga.");
                            } else if(modelloGriglia.getCellAttribute().getBackground(row, c) == Costanti.bkgOnError){
                                sendMessage("Campo obbligatorio, 'doppio-click' per modificare!");
                            }
                        }else if(e.getClickCount()==2){
                            // Deletion works only from column 10 of rows showing the delete icon,
                            // which caricaDati sets for rows with an empty key or a key containing
                            // "_ACC".
                            if(c != 10){return;}
                            ItemGrid elem = modelloGriglia.getItemRow(row);
                            if(elem.getRowVector().elementAt(10) != Costanti.imgElimina){return;};
                            // A result of 1 from the confirmation dialog leaves the row in place.
                            if(MessageBox.send(getOwnerFrame(), "Eliminazione Rigaa", "Desideri eliminare la riga n°"+ (row+1) +" ?", 3) == 1){return;}
                            try {
                                // The Factory is changed first: if it throws ExceptionsList, the
                                // grid row stays and only the message is shown. On success the
                                // grid row is removed, the totals are refreshed, and addEmptyRow
                                // may append a blank row if residuals remain.
                                _fact.removeRigaINPS(row, null);
                                setAnyChange(true);
                                modelloGriglia.removeRow(row);
                                sendMessage("");
                                aggiorna();
                                addEmptyRow();
                            } catch (ExceptionsList e1) {
                                sendMessage(e1.getMessage());
                            }
                        }
                    }
                    public void mousePressed(java.awt.event.MouseEvent e) {}
                    public void mouseReleased(java.awt.event.MouseEvent e) {}
                    public void mouseEntered(java.awt.event.MouseEvent e) {}
                    public void mouseExited(java.awt.event.MouseEvent e) {}
                });
                // Consuming every key press stops the table's own key bindings from running, so
                // cells change only through editors started with the mouse.
                grdTributi.addKeyListener(new KeyAdapter(){
                    public void keyPressed(KeyEvent e) {
                        e.consume();
                    }
                });
            }
            catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return grdTributi;
    }
    private JLabel getLblImportiEuro() {
        if (lblImportiEuro == null) {
            try {
                lblImportiEuro = new JLabel();
                lblImportiEuro.setName("lblImportiEuro");
                lblImportiEuro.setFont(new java.awt.Font("sansserif",0,12));
                lblImportiEuro.setText("importi espressi in EURO");
                lblImportiEuro.setForeground(java.awt.Color.red);
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return lblImportiEuro;
    }
    /**
     * Message line written by sendMessage for every validation and status text. Its minimum,
     * preferred and maximum heights are all 25, so its layout row keeps the same height whether or
     * not a message is shown.
     */
    private JLabel getLblMsgError() {
        if (lblMsgError == null) {
            try {
                lblMsgError = new JLabel();
                lblMsgError.setName("lblMsgError");
                lblMsgError.setMinimumSize(new java.awt.Dimension(1,25));
                lblMsgError.setText("");
                lblMsgError.setMaximumSize(new java.awt.Dimension(2000,25));
                lblMsgError.setForeground(new java.awt.Color(255,0,0));
                lblMsgError.setPreferredSize(new java.awt.Dimension(2000,25));
                lblMsgError.setFont(new java.awt.Font("sansserif",0,14));
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return lblMsgError;
    }
    /**
     * Scroll pane around grdTributi; the inner getJspTributi call returns the field just assigned.
     */
    private JScrollPane getJspTributi() {
        if (jspTributi == null) {
            try {
                jspTributi = new JScrollPane();
                jspTributi.setName("jspTributi");
                jspTributi.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                jspTributi.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                jspTributi.setBackground(Costanti.COLOR_BackGround);
                getJspTributi().setViewportView(getGrdTributi());
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return jspTributi;
    }
    private JLabel getLblCreditoSez2() {
        if (lblCreditoSez2 == null) {
            try {
                lblCreditoSez2 = new JLabel();
                lblCreditoSez2.setName("lblCreditoSez2");
                lblCreditoSez2.setText("Credito complessivo:");
                lblCreditoSez2.setMaximumSize(new java.awt.Dimension(150,19));
                lblCreditoSez2.setForeground(new java.awt.Color(0,0,100));
                lblCreditoSez2.setPreferredSize(new java.awt.Dimension(150,19));
                lblCreditoSez2.setFont(new java.awt.Font("sansserif",0,12));
                lblCreditoSez2.setMinimumSize(new java.awt.Dimension(100,19));
                lblCreditoSez2.setHorizontalAlignment(SwingConstants.RIGHT);
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return lblCreditoSez2;
    }
    private JLabel getLblDebitoSez2() {
        if (lblDebitoSez2 == null) {
            try {
                lblDebitoSez2 = new JLabel();
                lblDebitoSez2.setName("lblDeb2");
                lblDebitoSez2.setText("Debito complessivo:");
                lblDebitoSez2.setMaximumSize(new java.awt.Dimension(150,19));
                lblDebitoSez2.setForeground(new java.awt.Color(0,0,100));
                lblDebitoSez2.setPreferredSize(new java.awt.Dimension(150,19));
                lblDebitoSez2.setFont(new java.awt.Font("sansserif",0,12));
                lblDebitoSez2.setMinimumSize(new java.awt.Dimension(100,19));
                lblDebitoSez2.setHorizontalAlignment(SwingConstants.RIGHT);
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return lblDebitoSez2;
    }
    /**
     * Title label with an information icon at its left edge. A press within the first 20 pixels,
     * where the icon is drawn, swaps the title for the application description through
     * showToolTip. Releasing the button or leaving the label restores it through hideToolTip.
     */
    private JLabel getLblTitolo() {
        if (lblTitolo == null) {
            try {
                lblTitolo = new JLabel();
                lblTitolo.setName("lblTitolo");
                lblTitolo.setText("  Riepilogo Debiti/Crediti INPS");
                lblTitolo.setForeground(new java.awt.Color(0,0,100));
                lblTitolo.setFont(new java.awt.Font("sansserif",0,24));
                lblTitolo.setVerticalAlignment(SwingConstants.TOP);
                lblTitolo.setHorizontalAlignment(SwingConstants.LEFT);
                lblTitolo.setIcon(Context.getIcon("talvalix/BQJAA000/utility/information.png",16,16));
                lblTitolo.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseExited(java.awt.event.MouseEvent e) {
                        hideToolTip();
                    }
                    public void mouseReleased(java.awt.event.MouseEvent e) {
                        hideToolTip();
                    }
                    public void mousePressed(java.awt.event.MouseEvent e) {
                        if(e.getPoint().x < 20){
                            showToolTip(e);
                        }
                    }
                });
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return lblTitolo;
    }
    /**
     * Totals panel built on the same Factory; aggiorna forwards to its own aggiorna.
     */
    private PnlTotali getPnlTotali() {
        if (pnlTotali == null) {
            pnlTotali = new PnlTotali(_fact) ;
        }
        return pnlTotali;
    }
    /**
     * Editor for column 9. On focus loss it finds its cell from its own position in the table and
     * parses the document text with a "0" prefix. A zero stores empty text in both places.
     * Otherwise the display cell gets the amount formatted as euro and RigaInps the plain digits,
     * so "250" gives formattaEuro(250) and "250". The row is then rechecked.
     */
    private JTextField getTxtCredito() {
        if (txtCredito == null) {
            try {
                txtCredito = new JTextField();
                txtCredito.setName("txtCredito");
                txtCredito.setMaximumSize(new java.awt.Dimension(100,19));
                txtCredito.setForeground(new java.awt.Color(0,0,100));
                txtCredito.setDisabledTextColor(new java.awt.Color(0,0,100));
                txtCredito.setPreferredSize(new java.awt.Dimension(100,19));
                txtCredito.setDocument(docCredito);
                txtCredito.setMinimumSize(new java.awt.Dimension(100,19));
                txtCredito.setHorizontalAlignment(SwingConstants.RIGHT);
                txtCredito.addFocusListener(new FocusAdapter(){
                    public void focusLost(FocusEvent e){
                        // The field's location inside the table, where JTable placed it for
                        // editing, gives the row and the column.
                        int r = getGrdTributi().rowAtPoint(((JTextField)e.getSource()).getLocation());
                        int c = getGrdTributi().columnAtPoint(((JTextField)e.getSource()).getLocation());
                        ItemGrid elem = modelloGriglia.getItemRow(r);
                        long importo = Long.parseLong("0" + docCredito.getText());
                        RigaInps hRiga = (RigaInps)elem.getHideObject();
                        if(importo == 0){
                            elem.getRowVector().setElementAt("",c);
                            hRiga.setCredito("");
                        }else{
                            elem.getRowVector().setElementAt(Stringhe.formattaEuro(importo), c);
                            hRiga.setCredito(Long.toString(importo));
                        }
                        checkRow(r);
                        getGrdTributi().repaint();
                    }
                });
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return txtCredito;
    }
    /**
     * Editor for column 8; it works like txtCredito but reads docDebito and writes the RigaInps
     * debit.
     */
    private JTextField getTxtDebito() {
        if (txtDebito == null) {
            try {
                txtDebito = new JTextField();
                txtDebito.setName("txtDebito");
                txtDebito.setText("");
                txtDebito.setMinimumSize(new java.awt.Dimension(100,19));
                txtDebito.setPreferredSize(new java.awt.Dimension(100,19));
                txtDebito.setMaximumSize(new java.awt.Dimension(100,19));
                txtDebito.setForeground(new java.awt.Color(0,0,100));
                txtDebito.setDisabledTextColor(new java.awt.Color(0,0,100));
                txtDebito.setDocument(docDebito);
                txtDebito.setHorizontalAlignment(SwingConstants.RIGHT);
                txtDebito.addFocusListener(new FocusAdapter(){
                    public void focusLost(FocusEvent e){
                        int r = getGrdTributi().rowAtPoint(((JTextField)e.getSource()).getLocation());
                        int c = getGrdTributi().columnAtPoint(((JTextField)e.getSource()).getLocation());
                        ItemGrid elem = modelloGriglia.getItemRow(r);
                        long importo = Long.parseLong("0" + docDebito.getText());
                        RigaInps hRiga = (RigaInps)elem.getHideObject();
                        if(importo == 0){
                            elem.getRowVector().setElementAt("", c);
                            hRiga.setDebito("");
                        }else{
                            elem.getRowVector().setElementAt(Stringhe.formattaEuro(importo), c);
                            hRiga.setDebito(Long.toString(importo));
                        }
                        checkRow(r);
                        getGrdTributi().repaint();
                    }
                });
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return txtDebito;
    }
    /**
     * Display-only field, disabled so it cannot be typed into; the disabled text colour keeps it
     * dark blue, and font style 3 is bold italic.
     */
    private JTextField getTxtCreditoSez2() {
        if (txtCreditoSez2 == null) {
            try {
                txtCreditoSez2 = new JTextField();
                txtCreditoSez2.setName("txtCreditoSez2");
                txtCreditoSez2.setBackground(new java.awt.Color(240,240,255));
                txtCreditoSez2.setMaximumSize(new java.awt.Dimension(120,19));
                txtCreditoSez2.setForeground(new java.awt.Color(0,0,100));
                txtCreditoSez2.setDisabledTextColor(new java.awt.Color(0,0,100));
                txtCreditoSez2.setPreferredSize(new java.awt.Dimension(120,19));
                txtCreditoSez2.setFont(new java.awt.Font("sansserif",3,12));
                txtCreditoSez2.setEnabled(false);
                txtCreditoSez2.setHorizontalAlignment(SwingConstants.RIGHT);
                txtCreditoSez2.setMinimumSize(new java.awt.Dimension(60,19));
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return txtCreditoSez2;
    }
    private JTextField getTxtDebitoSez2() {
        if (txtDebitoSez2 == null) {
            try {
                txtDebitoSez2 = new JTextField();
                txtDebitoSez2.setName("txtDebitoSez2");
                txtDebitoSez2.setMinimumSize(new java.awt.Dimension(60,19));
                txtDebitoSez2.setText("");
                txtDebitoSez2.setBackground(new java.awt.Color(240,240,255));
                txtDebitoSez2.setMaximumSize(new java.awt.Dimension(120,19));
                txtDebitoSez2.setForeground(new java.awt.Color(0,0,100));
                txtDebitoSez2.setDisabledTextColor(new java.awt.Color(0,0,100));
                txtDebitoSez2.setPreferredSize(new java.awt.Dimension(120,19));
                txtDebitoSez2.setFont(new java.awt.Font("sansserif",3,12));
                txtDebitoSez2.setEnabled(false);
                txtDebitoSez2.setHorizontalAlignment(SwingConstants.RIGHT);
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return txtDebitoSez2;
    }

    /**
     * Editor for column 3, built on a StringaDoc(17, true) document. On focus loss the trimmed
     * text goes into both the display cell and the RigaInps, and the row is rechecked; checkRow
     * and controlli then test the format against the causale.
     */
    private JTextField gettxtMatricola() {
        if (txtMatricola == null) {
            try {
                txtMatricola = new JTextField();
                txtMatricola.setName("txtMatricola");
                txtMatricola.setForeground(new java.awt.Color(0,0,100));
                txtMatricola.setDisabledTextColor(new java.awt.Color(0,0,100));
                txtMatricola.setPreferredSize(new java.awt.Dimension(70,19));
                txtMatricola.setDocument(new StringaDoc(17, true));
                txtMatricola.setMinimumSize(new java.awt.Dimension(70,19));
                txtMatricola.addFocusListener(new FocusAdapter(){
                    public void focusLost(FocusEvent e){
                        int r = getGrdTributi().rowAtPoint(((JTextField)e.getSource()).getLocation());
                        int c = getGrdTributi().columnAtPoint(((JTextField)e.getSource()).getLocation());
                        ItemGrid elem = modelloGriglia.getItemRow(r);

                        RigaInps hRiga = (RigaInps)elem.getHideObject();
                        elem.getRowVector().setElementAt(txtMatricola.getText().trim(),c);
                        hRiga.setMatricola(txtMatricola.getText().trim());
                        checkRow(r);
                        getGrdTributi().repaint();
                    }
                });
            }catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return txtMatricola;
    }

    /**
     * Every getter routes construction failures here. The error is only printed to standard
     * output, and the getter returns whatever the field holds, which may be null or a partly
     * set-up component.
     */
    private void handleException(Throwable exception) {
        System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
        exception.printStackTrace(System.out);
    }
    /**
     * Undoes both popups: the title returns and TAinfo hides. The table is repainted and TA
     * cleared and hidden only when TA was showing.
     */
    final void hideToolTip(){
        getLblTitolo().setVisible(true);
        getTAinfo().setVisible(false);
        getLblTitolo().repaint();
        if(getTA().isVisible() == false){return;}
        getGrdTributi().clearSelection();
        getGrdTributi().repaint();
        getTA().setText("");
        getTA().setVisible(false);
    }
    /**
     * Lays out five rows in a GridBagLayout. Row 0 holds the title and TAinfo in the same cell,
     * with the euro note beside them; then come the section II box, the message line, the
     * scrolling table and the totals panel. The section II box starts visible only when either
     * residual is non-zero.
     */
    private void initialize() {
        try {
            this.setName("PnlInps");
            this.setOpaque(false);
            this.setLayout(new GridBagLayout());
            this.setBackground(new java.awt.Color(185,215,255));
            this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
            this.setPreferredSize(new Dimension(400, 350));
            this.setSize(660, 432);
            this.setMinimumSize(new Dimension(400, 350));

            GridBagConstraints cnsTitolo = new GridBagConstraints();
            cnsTitolo.gridx = 0;
            cnsTitolo.gridy = 0;
            cnsTitolo.fill = GridBagConstraints.HORIZONTAL;
            cnsTitolo.anchor = GridBagConstraints.NORTHWEST;
            cnsTitolo.weightx = 1.0D;
            cnsTitolo.insets = new Insets(5, 25, 5, 5);
            add(getLblTitolo(), cnsTitolo);

            // TAinfo shares the title's cell; showToolTip and hideToolTip keep only one of the two
            // visible. Its later fill and weightx assignments replace the earlier ones.
            GridBagConstraints cnsTAinfo = new GridBagConstraints();
            cnsTAinfo.gridx = 0;
            cnsTAinfo.gridy = 0;
            cnsTAinfo.fill = GridBagConstraints.NONE;
            cnsTAinfo.anchor = GridBagConstraints.SOUTHWEST;
            cnsTAinfo.weightx = 0.0D;
            cnsTAinfo.insets = new Insets(5, 25, 0, 5);
            cnsTAinfo.fill = GridBagConstraints.HORIZONTAL;
            cnsTAinfo.weightx = 1.0D;
            cnsTAinfo.gridwidth = 2;
            add(getTAinfo(), cnsTAinfo);

            GridBagConstraints cnsLblImportiEuro = new GridBagConstraints();
            cnsLblImportiEuro.gridx = 1;
            cnsLblImportiEuro.gridy = 0;
            cnsLblImportiEuro.weightx = 1.0D;
            cnsLblImportiEuro.insets = new Insets(4, 4, 4, 4);
            add(getLblImportiEuro(), cnsLblImportiEuro);

            GridBagConstraints cnsPnlSezioneSeconda = new GridBagConstraints();
            cnsPnlSezioneSeconda.gridx = 0;
            cnsPnlSezioneSeconda.gridy = 1;
            cnsPnlSezioneSeconda.gridwidth = 2;
            cnsPnlSezioneSeconda.fill = GridBagConstraints.BOTH;
            cnsPnlSezioneSeconda.weightx = 1.0D;
            cnsPnlSezioneSeconda.insets = new Insets(5,5,2,5);
            add(getPnlSezioneSeconda(), cnsPnlSezioneSeconda);

            GridBagConstraints cnsLblMsgError = new GridBagConstraints();
            cnsLblMsgError.gridx = 0;
            cnsLblMsgError.gridy = 2;
            cnsLblMsgError.gridwidth = 2;
            cnsLblMsgError.fill = GridBagConstraints.HORIZONTAL;
            cnsLblMsgError.weightx = 1.0D;
            cnsLblMsgError.insets = new Insets(0,5,0,5);
            add(getLblMsgError(), cnsLblMsgError);

            GridBagConstraints cnsPnlTabella = new GridBagConstraints();
            cnsPnlTabella.gridx = 0;
            cnsPnlTabella.gridy = 3;
            cnsPnlTabella.gridwidth = 2;
            cnsPnlTabella.fill = GridBagConstraints.BOTH;
            cnsPnlTabella.weightx = 1.0D;
            cnsPnlTabella.weighty = 1.0D;
            cnsPnlTabella.insets = new Insets(0,5,0,5);
            // Only the table has a vertical weight, so it takes all extra height when the panel
            // grows.
            add(getJspTributi(), cnsPnlTabella);

            GridBagConstraints cnsPnlTotali = new GridBagConstraints();
            cnsPnlTotali.gridx = 0;
            cnsPnlTotali.gridy = 4;
            cnsPnlTotali.gridwidth = 2;
            cnsPnlTotali.fill = GridBagConstraints.BOTH;
            cnsPnlTotali.weightx = 1.0D;
            cnsPnlTotali.insets = new Insets(0, 5, 5, 5);
            add(getPnlTotali(), cnsPnlTotali);

            if(_fact.getDebitoResiduoINPSSez2() == 0 && _fact.getCreditoResiduoINPSSez2() == 0){
                getPnlSezioneSeconda().setVisible(false);
            }else{
                getPnlSezioneSeconda().setVisible(true);
            }

        }catch (java.lang.Throwable exc) {
            handleException(exc);
        }
        // Runs outside the try, so the section II box gets its titled border even when the layout
        // above threw. The new border wraps the panel's existing one.
        getPnlSezioneSeconda().setBorder(new TitledBorder(getPnlSezioneSeconda().getBorder(), "Totali Quadro RR Sezione II", TitledBorder.LEFT, TitledBorder.TOP, getPnlSezioneSeconda().getFont(), getPnlSezioneSeconda().getForeground()));
        // The columns must exist before caricaDati fills rows and sets per-column alignment.
        // caricaDati's checkRow calls save every valid row and raise the change flag, which is
        // cleared last so that opening the panel does not count as a change.
        impostaTabella();
        caricaDati();
        mostraIISezione();
        setAnyChange(false);
    }
    public boolean isAnyChange() {
      return AnyChange;
    }
    private void setAnyChange(boolean newAnyChange) {
      AnyChange = newAnyChange;
    }
    /**
     * Clears the change flag without touching the rows or the Factory.
     */
    public void resetChange() {
      setAnyChange(false);
    }
    /**
     * With a label as source it swaps the title for TAinfo. With a table as source it acts only on
     * column 0: it takes the RigaInps of the selected row and, if that row has help text, shows
     * the text in TA. TA is placed at x equal to the width of column 0 and y equal to the row
     * height times the clicked row, 10 pixels wide per character. Thirty characters on row 2 with
     * 20-pixel rows give a 300-pixel box at y 40.
     */
    final void showToolTip(MouseEvent e) {
        if(e.getSource() instanceof JLabel){
            getTAinfo().setVisible(true);
            getLblTitolo().setVisible(false);
            getTAinfo().repaint();
        } else if(e.getSource() instanceof JTable){
            int c=getGrdTributi().columnAtPoint(e.getPoint());
            if(c!=0){return;}
            int r = getGrdTributi().rowAtPoint(e.getPoint());
            int row = getGrdTributi().getSelectedRow();
            GridModel lista = (GridModel)getGrdTributi().getModel();
            ItemGrid item = lista.getItemRow(row);
            RigaInps riga = (RigaInps)item.getHideObject();
            if(riga==null){return;}
            if(riga.getAiuto().length()>0){
                getTA().setText(riga.getAiuto());
                getTA().setVisible(true);
                int len = riga.getAiuto().length() * 10;
                int x = getGrdTributi().getColumnModel().getColumn(0).getWidth();
                int y = getGrdTributi().getRowHeight() * r;
                getTA().setBounds(0,0,len,20);
                getTA().setLocation(x,y);
                getTA().doLayout();
            }
            getGrdTributi().repaint();
        }
    }
    /**
     * Read-only, word-wrapped yellow popup, hidden until showToolTip fills it.
     */
    private JTextArea getTA() {
        if(TA==null) {
            TA = new JTextArea();
            TA.setVisible(false);
            TA.setMargin(new java.awt.Insets(2, 2, 2, 2));
            TA.setBackground(new java.awt.Color(255,245,190));
            TA.setLineWrap(true);
            TA.setWrapStyleWord(true);
            TA.setEditable(false);
        }
        return TA;
    }
    /**
     * Fixed 210 by 27 box showing Costanti.ApplDesc, hidden until the title icon is pressed.
     */
    private JTextArea getTAinfo() {
        if(TAinfo==null) {
            TAinfo = new JTextArea();
            TAinfo.setVisible(false);
            TAinfo.setMinimumSize(new java.awt.Dimension(210,27));
            TAinfo.setPreferredSize(new java.awt.Dimension(210,27));
            TAinfo.setMaximumSize(new java.awt.Dimension(210,27));
            TAinfo.setText(Costanti.ApplDesc);
            TAinfo.setBackground(new java.awt.Color(255,245,190));
            TAinfo.setOpaque(true);
        }
        return TAinfo;
    }
    /**
     * Rebuilds the grid from the Factory's RigaInps array, one eleven-cell vector per row in
     * header order. The cells are the help icon or empty, causale, site, matricola, from month and
     * year, to month and year, debit and credit, and the delete icon or empty. Any exception ends
     * loading and is shown in a dialog.
     */
    private void caricaDati(){
        try{
            modelloGriglia.removeAllRows();
            RigaInps[] righe = _fact.getRigheINPS();
            for (int r = 0; r < righe.length; r++)  {
                Vector vRiga = new Vector(11);
                if(righe[r].getAiuto().length()>0){
                    vRiga.addElement(Costanti.imgInfoIcon);
                } else {
                    vRiga.addElement(Costanti.imgEmpty);
                }
                vRiga.addElement(righe[r].getCausale());
                vRiga.addElement(righe[r].getCodSede());
                vRiga.addElement(righe[r].getMatricola());
                // A period is split into month and year cells only when it has exactly six
                // characters; otherwise both cells stay blank.
                if(righe[r].getRifDa().length() == 6){
                    vRiga.addElement(righe[r].getRifDa().substring(0,2));
                    vRiga.addElement(righe[r].getRifDa().substring(2,6));
                }else{
                    vRiga.addElement("");
                    vRiga.addElement("");
                }
                if(righe[r].getRifA().length() == 6){
                    vRiga.addElement(righe[r].getRifA().substring(0,2));
                    vRiga.addElement(righe[r].getRifA().substring(2,6));
                }else{
                    vRiga.addElement("");
                    vRiga.addElement("");
                }
                // Zero or empty amounts show as blank cells; positive ones are formatted as euro.
                if(Long.parseLong("0" + righe[r].getDebito()) > 0){
                    vRiga.addElement(Stringhe.formattaEuro(righe[r].getDebito()));
                }else{
                    vRiga.addElement("");
                }
                if(Long.parseLong("0" + righe[r].getCredito()) > 0){
                    vRiga.addElement(Stringhe.formattaEuro(righe[r].getCredito()));
                }else{
                    vRiga.addElement("");
                }

                // Rows with no key, or with "_ACC" in the key, can be deleted by double-clicking
                // column 10; the others show no icon there.
                if(righe[r].getKey().length()==0 || righe[r].getKey().indexOf("_ACC") > -1){
                    vRiga.addElement(Costanti.imgElimina);
                }else{
                    vRiga.addElement(Costanti.imgEmpty);
                }

                // Font style 1 is bold, so "_ACC" rows are bold. "_D" rows use red text instead of
                // dark blue. Both are set per row through addRow.
                Font fT = new Font("monospaced",0,12);
                if(righe[r].getKey().indexOf("_ACC") > -1){
                    fT = new Font("monospaced",1,12);
                }
                Color co = new Color(0,0,130);
                if(righe[r].getKey().endsWith("_D") == true){
                    co = Color.red;
                }
                // The RigaInps from the Factory becomes the row's hidden object, so later edits
                // change that same object before setRigaINPS stores it.
                modelloGriglia.addRow(new ItemGrid(vRiga, righe[r]), java.awt.Color.white,co,fT);
            }
            // The checks run in a second pass, after all loaded rows are in the model, so a blank
            // row appended by a passing check lands after them.
            for (int r = 0; r < righe.length; r++)  {
                checkRow(r);
            }

            // Alignment is set per column: codes, months, years and icons centred, site and
            // matricola left, amounts right.
            DefaultCellAttribute attribs = modelloGriglia.getCellAttribute();
            attribs.setHorizontalAlignment(SwingConstants.CENTER, 0);
            attribs.setHorizontalAlignment(SwingConstants.CENTER, 1);
            attribs.setHorizontalAlignment(SwingConstants.LEFT, 2);
            attribs.setHorizontalAlignment(SwingConstants.LEFT, 3);
            attribs.setHorizontalAlignment(SwingConstants.CENTER, 4);
            attribs.setHorizontalAlignment(SwingConstants.CENTER, 5);
            attribs.setHorizontalAlignment(SwingConstants.CENTER, 6);
            attribs.setHorizontalAlignment(SwingConstants.CENTER, 7);
            attribs.setHorizontalAlignment(SwingConstants.RIGHT, 8);
            attribs.setHorizontalAlignment(SwingConstants.RIGHT, 9);
            attribs.setHorizontalAlignment(SwingConstants.CENTER, 10);

        }catch(Exception e){
            String msg = e.getMessage();
            MessageBox.send(getOwnerFrame(), "Caricamento Righe INPS", msg, 0);
        }
    }
    /**
     * Appends one blank row for a new entry, but only when some section II residual remains. If
     * the last row has both amount cells empty, nothing is added, since that row already serves as
     * the blank. The new row has no RigaInps, so checkRow resets it and leaves only column 1
     * editable.
     */
    private void addEmptyRow(){
        int lastIdx = modelloGriglia.getRowCount() - 1;
        if(lastIdx >= 0){
            String impDebito = modelloGriglia.getItemRow(lastIdx).getRowVector().elementAt(8).toString();
            String impCredito = modelloGriglia.getItemRow(lastIdx).getRowVector().elementAt(9).toString();
            if(impDebito.length() == 0 && impCredito.length() == 0){
                return;
            }
        }
        // The test uses the sum of the residual debit and credit, so a residual debit of 0 with a
        // credit of 300 still allows a new row.
        if(_fact.getDebitoResiduoINPSSez2() + _fact.getCreditoResiduoINPSSez2() > 0 ){
            Vector vRiga = new Vector(11);
            vRiga.addElement(Costanti.imgEmpty);
            vRiga.addElement("");
            vRiga.addElement("");
            vRiga.addElement("");
            vRiga.addElement("");
            vRiga.addElement("");
            vRiga.addElement("");
            vRiga.addElement("");
            vRiga.addElement("");
            vRiga.addElement("");
            vRiga.addElement(Costanti.imgEmpty);
            modelloGriglia.addRow(new ItemGrid(vRiga, null), java.awt.Color.white,new Color(0,0,130),new Font("monospaced",0,12));
            checkRow(modelloGriglia.getRowCount()-1);
        }
    }
    /**
     * Recomputes one row's state after a load or an edit: which cells are editable, which carry
     * the error background and what the message line says. It clears the opposite amount where a
     * row can only be debit or credit, and clears the matricola for P10 and PXX. It then runs
     * controlli. When that passes, the row is saved to the Factory, all its cells turn white, the
     * totals are refreshed, rows without a RigaInps are dropped and addEmptyRow may add a fresh
     * blank row.
     */
    final void checkRow(int r){
        // The message line is cleared first, so only problems found in this pass remain.
        sendMessage("");

        // The icon columns are never editable and the causale always is; the later columns are
        // unlocked step by step below.
        modelloGriglia.setCellEditable(r, 0, false);
        modelloGriglia.setCellEditable(r, 1, true);
        modelloGriglia.setCellEditable(r, 10, false);

        ItemGrid riga = modelloGriglia.getItemRow(r);
        RigaInps hRiga = (RigaInps)riga.getHideObject();
        // For the blank row, every display cell is reset, painted white and locked except column
        // 1, with no checks run.
        if(hRiga == null){
            riga.getRowVector().setElementAt("", 1);
            riga.getRowVector().setElementAt("", 2);
            riga.getRowVector().setElementAt("", 3);
            riga.getRowVector().setElementAt("", 4);
            riga.getRowVector().setElementAt("", 5);
            riga.getRowVector().setElementAt("", 6);
            riga.getRowVector().setElementAt("", 7);
            riga.getRowVector().setElementAt("", 8);
            riga.getRowVector().setElementAt("", 9);
            riga.getRowVector().setElementAt(Costanti.imgEmpty, 10);
            for(int c = 0;c < modelloGriglia.getColumnCount();c++) {
                modelloGriglia.getCellAttribute().setBackground(Color.white, r, c);
                if(c > 1){
                    modelloGriglia.setCellEditable(r, c, false);
                }
            }
            return;
        }

        // Without a causale nothing else is checked or unlocked here, so columns 2 onward keep
        // whatever editability they had before.
        if(hRiga.getCausale().trim().length()==0) {
            modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 1);
            sendMessage("Selezionare la causale.");
            return;
        } else {
            modelloGriglia.getCellAttribute().setBackground(Color.white, r, 1);
            // The site becomes editable only once a causale is present.
            modelloGriglia.setCellEditable(r, 2, true);
        }
        if(hRiga.getCodSede().trim().length()==0) {
            modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 2);
        } else {
            modelloGriglia.getCellAttribute().setBackground(Color.white, r, 2);
        }

        // For P10 and PXX the matricola is blanked in both the display and the RigaInps, and
        // locked. For other causali it is editable, and its cell is flagged when empty or when
        // isMatrINPS rejects it. An unknown causale leaves the cell white here, and controlli
        // reports it.
        if(hRiga.getCausale().trim().equals("P10") == false && hRiga.getCausale().trim().equals("PXX") == false ){
            modelloGriglia.setCellEditable(r, 3, true);
            if(hRiga.getMatricola().trim().length()==0){
                modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 3);
            } else {
                try {
                    StrCausaleInps causale = ListaCausaliInps.getCausale(hRiga.getCausale());
                    if (causale != null){
                        if(Stringhe.isMatrINPS(hRiga.getMatricola(),causale.getFormatMatr(),hRiga.getCausale(),hRiga.getDebito(), hRiga.getCredito(), hRiga.getRifDa(), hRiga.getCodSede()) == true){
                            modelloGriglia.getCellAttribute().setBackground(Color.white, r, 3);
                        } else {
                            modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 3);
                        }
                    } else {
                        modelloGriglia.getCellAttribute().setBackground(Color.white, r, 3);
                    }
                } catch (IOException e) {
                    modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 3);
                }
            }
        } else {
            riga.getRowVector().setElementAt("", 3);
            hRiga.setMatricola("");
            modelloGriglia.setCellEditable(r, 3, false);
            modelloGriglia.getCellAttribute().setBackground(Color.white, r, 3);


        }
        // Reaching this point means a causale exists, so both month columns are unlocked, and each
        // is flagged while its month part is "00".
        modelloGriglia.setCellEditable(r, 4, true);
        // A period string shorter than two characters counts as a missing month.
        if(hRiga.getRifDa().length() < 2 || hRiga.getRifDa().subSequence(0, 2).equals("00")) {
            modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 4);
        } else {
            modelloGriglia.getCellAttribute().setBackground(Color.white, r, 4);
        }
        // The year columns stay locked; only the months are edited through this grid.
        modelloGriglia.setCellEditable(r, 5, false);
        modelloGriglia.setCellEditable(r, 6, true);
        if(hRiga.getRifA().length() < 2 || hRiga.getRifA().subSequence(0, 2).equals("00")) {
            modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 6);
        } else {
            modelloGriglia.getCellAttribute().setBackground(Color.white, r, 6);
        }
        modelloGriglia.setCellEditable(r, 7, false);


        // The key suffix decides the amount side. "_D" rows edit debit only and lose any credit;
        // "_C" rows do the reverse. The required side is flagged while it is zero.
        if(hRiga.getKey().endsWith("_D") == true){
            modelloGriglia.setCellEditable(r, 8, true);
            if(Long.parseLong("0" + hRiga.getDebito()) == 0){
                modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 8);
            } else {
                modelloGriglia.getCellAttribute().setBackground(Color.white, r, 8);
            }
            hRiga.setCredito("");
            riga.getRowVector().setElementAt("", 9);
            modelloGriglia.setCellEditable(r, 9, false);
            modelloGriglia.getCellAttribute().setBackground(Color.white, r, 9);
        } else if(hRiga.getKey().endsWith("_C") == true){
            hRiga.setDebito("");
            riga.getRowVector().setElementAt("", 8);
            modelloGriglia.setCellEditable(r, 8, false);
            modelloGriglia.getCellAttribute().setBackground(Color.white, r, 8);

            modelloGriglia.setCellEditable(r, 9, true);
            if(Long.parseLong("0" + hRiga.getCredito()) == 0){
                modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 9);
            } else {
                modelloGriglia.getCellAttribute().setBackground(Color.white, r, 9);
            }
        } else {
            // For keys with neither suffix, debit is editable when it already has a value or a
            // residual debit exists, and credit likewise. The error colour on each side depends on
            // the opposite residual being zero. With debit 500 and residual credit 0, credit is
            // cleared and stays locked; with a positive residual credit, the credit block below
            // makes column 9 editable again, still empty.
            if(Long.parseLong("0" + hRiga.getDebito()) > 0 || _fact.getDebitoResiduoINPSSez2() > 0 ){
                modelloGriglia.setCellEditable(r, 8, true);
                if( _fact.getCreditoResiduoINPSSez2()==0) {
                    modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 8);
                } else {
                    modelloGriglia.getCellAttribute().setBackground(Color.white, r, 8);
                }
                if(Long.parseLong("0" + hRiga.getDebito()) > 0){
                    hRiga.setCredito("");
                    riga.getRowVector().setElementAt("", 9);
                    modelloGriglia.setCellEditable(r, 9, false);
                    modelloGriglia.getCellAttribute().setBackground(Color.white, r, 9);
                }
            }
            if(Long.parseLong("0" + hRiga.getCredito()) > 0 || _fact.getCreditoResiduoINPSSez2() > 0 ){
                modelloGriglia.setCellEditable(r, 9, true);
                if(_fact.getDebitoResiduoINPSSez2() == 0) {
                    modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 9);
                } else {
                    modelloGriglia.getCellAttribute().setBackground(Color.white, r, 9);
                }
                if(Long.parseLong("0" + hRiga.getCredito()) > 0){
                    hRiga.setDebito("");
                    riga.getRowVector().setElementAt("", 8);
                    modelloGriglia.setCellEditable(r, 8, false);
                    modelloGriglia.getCellAttribute().setBackground(Color.white, r, 8);
                }
            }
        }

        // Compared with the computed amount, the debit cell of a non-"_ACC" row is flagged
        // whenever it differs, and any row's credit cell is flagged when it exceeds it. These
        // colours turn white again if controlli passes next, so a computed 1000 with a debit of
        // 800 ends up white.
        long impDaUNICO = Long.parseLong("0" + hRiga.getImportoCalcolato());
        if(impDaUNICO > 0){
            if(hRiga.getKey().indexOf("_ACC") == -1){
                if(Long.parseLong("0" + hRiga.getDebito()) != impDaUNICO){
                    modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 8);
                }
            }
            if(Long.parseLong("0" + hRiga.getCredito()) > impDaUNICO){
                modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 9);
            }
        }
        // controlli also writes the message for the first failure, which stays on the message line
        // when the row is not saved.
        if(controlli(r)){
                try {
                    // Saved at the row's grid index. A failure is shown on the message line and
                    // marks the causale cell.
                    _fact.setRigaINPS(hRiga, r, null);
                    setAnyChange(true);
                    for(int c = 0;c < modelloGriglia.getColumnCount();c++) {
                        modelloGriglia.getCellAttribute().setBackground(Color.white, r, c);
                    }
                    sendMessage("");
                    aggiorna();
                    // Rows without a RigaInps are dropped before addEmptyRow decides whether one
                    // blank row is needed at the end.
                    for(int row = 0; row < modelloGriglia.getRowCount();row++){
                        if(modelloGriglia.getItemRow(row).getHideObject() == null){
                            modelloGriglia.removeRow(row);
                        }
                    }
                    addEmptyRow();
                }catch(Exception ex){
                    modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError, r, 1);
                    sendMessage(ex.getMessage());
                }
        }

        getGrdTributi().repaint();
    }
    /**
     * Bold 14-point red emphasis for a label that needs attention.
     */
    private void evidenzia(JLabel LBL){
        LBL.setForeground(Color.red);
        LBL.setFont(new java.awt.Font("sansserif",1,14));
    }
    /**
     * Restores the label's usual plain 12-point dark blue.
     */
    private void ripristina(JLabel LBL){
        LBL.setForeground(new java.awt.Color(0,0,100));
        LBL.setFont(new java.awt.Font("sansserif",0,12));
    }

    /**
     * The initial text is replaced by mostraIISezione whenever the section II box is shown.
     */
    private JLabel getLblAttenzione() {
        if (lblAttenzione == null) {
            lblAttenzione = new JLabel();
            lblAttenzione.setText("Attenzione! Inserire dettaglio per i debiti");
            lblAttenzione.setPreferredSize(new java.awt.Dimension(200,25));
            lblAttenzione.setMinimumSize(new java.awt.Dimension(30,25));
            lblAttenzione.setMaximumSize(new java.awt.Dimension(200,25));
            lblAttenzione.setFont(new java.awt.Font("SansSerif",1,12));
            lblAttenzione.setForeground(new java.awt.Color(0,0,100));
        }
        return lblAttenzione;
    }

    /**
     * Hides the section II box when both residuals are zero. Otherwise the warning line depends on
     * the residuals, debit first. A residual debit asks for debit detail with a warning icon. A
     * residual credit alone either says no detail is needed, with an information icon, when the
     * overall balance is negative, or asks for detail with a warning icon. The last branch blanks
     * and hides the line.
     */
    private void mostraIISezione() {
        if(_fact.getDebitoResiduoINPSSez2() == 0 && _fact.getCreditoResiduoINPSSez2() == 0){
            getPnlSezioneSeconda().setVisible(false);
        }else{
            getPnlSezioneSeconda().setVisible(true);
            try {
                ImageIcon icon = null;
                if(_fact.getDebitoResiduoINPSSez2() > 0){
                    getLblAttenzione().setText("Attenzione! Inserire le voci di dettaglio dei debiti derivanti dalla sezione II del quadro RR.");
                    icon = Context.getIcon("talvalix/BQJAA000/utility/warning.png",16,16);
                    getLblAttenzione().setVisible(true);
                }else if (_fact.getCreditoResiduoINPSSez2() > 0){
                    if(_fact.getSaldoComplessivo() < 0){
                        icon = Context.getIcon("talvalix/BQJAA000/utility/information.png",16,16);
                        getLblAttenzione().setText("Non risulta necessario dettagliare i crediti derivanti dalla sezione II nella situazione di saldo in negativo.");
                    }else{
                        icon = Context.getIcon("talvalix/BQJAA000/utility/warning.png",16,16);
                        getLblAttenzione().setText("Per usufruire dei crediti derivanti dalla sezione II occorre inserirne le relative voci di dettaglio.");
                    }
                    getLblAttenzione().setVisible(true);
                }else {
                    getLblAttenzione().setText("");
                    getLblAttenzione().setVisible(false);
                }
                getLblAttenzione().setIcon(icon);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

    }
    /**
     * Empty filler in column 4 of the section II box; its weight takes the spare width.
     */
    private JLabel getLblLabel() {
        if (lblLabel == null) {
            lblLabel = new JLabel();
            lblLabel.setText("");
            lblLabel.setPreferredSize(new java.awt.Dimension(50,19));
            lblLabel.setMaximumSize(new java.awt.Dimension(400,19));
            lblLabel.setMinimumSize(new java.awt.Dimension(5,19));
        }
        return lblLabel;
    }

    /**
     * Walks up the parent chain and returns the first PnlMain ancestor. It throws when the panel
     * is not inside one, and getOwnerFrame catches that.
     */
    private PnlMain getPnlMain() throws Exception {
      Container c = this;
      while ((c=c.getParent()) != null) {
        if (c instanceof PnlMain)
          return (PnlMain)c;
      }
      throw new Exception("Istanza di PnlMain non trovata.");
    }
    /**
     * Outside a PnlMain, dialogs are owned by one shared, unshown JFrame.
     */
    private JFrame getOwnerFrame(){
        try {
            return getPnlMain().getOwner();
        } catch (Exception e) {
            if (fallbackFrame == null) fallbackFrame = new JFrame();
            return fallbackFrame;
        }
    }
    /**
     * Null or empty text also clears the warning icon, so sendMessage("") is how callers reset the
     * message line.
     */
    private void sendMessage(String msg) {
        getLblMsgError().setText(msg);
        if(msg == null || msg.length() == 0){
            getLblMsgError().setIcon(null);
        } else {
            getLblMsgError().setIcon(Context.getIcon("talvalix/BQJAA000/utility/warning.png",16,16));
        }
    }
}
