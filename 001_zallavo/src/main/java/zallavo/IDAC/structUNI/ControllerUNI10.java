/*
 * Drives the 2010 declaration forms on top of ControllerUnico. It decides which forms and sections
 * appear, builds the read-only payment summary for quadro WW in code, copies wizard results into
 * the declaration or record B, and prints the same payment rows to a PDF. On confirmation ok()
 * stores the edited data and, on the top node, runs closingTopForm and generaTracciato.
 * mostraFinestra then reports the generated file and calls attivaF24, which loads a payment panel
 * by reflection and either opens it in a dialog or offers the sending procedure in
 * attivaFileInternet. The payment and check components are reached only through reflection, so
 * when they are absent the failure becomes a message or a false result. The inherited container,
 * modello, recordB and currentNode are the state all methods share, and the wiz field keeps the
 * payment dialog for its close listener.
 */
package zallavo.IDAC.structUNI;

import zallavo.IDAC.gui.BasicDialog;
import zallavo.IDAC.gui.DialogBox;
import zallavo.IDAC.gui.DialogCheckBox;
import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.gui.FormViewer;
import zallavo.IDAC.gui.GroundBuildingDialog;
import zallavo.IDAC.gui.MainWin;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.gui.UIFactory;
import zallavo.IDAC.guiUNI.MainWinUNI10;
import zallavo.IDAC.resources.LoadGenericResources;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.struct.PdfLib;
import zallavo.IDAC.struct.ProfiloIntermediario;
import zallavo.IDAC.struct.SpecificheTracciato;
import zallavo.IDAC.structUnico.Allegati;
import zallavo.IDAC.structUnico.ControllerUnico;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.OutputField;
import zallavo.IDAC.wizard.Colonna;
import zallavo.IDAC.wizard.PathField;
import zallavo.IDAC.wizard.WizardDialog;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDAC.wizard.WizardPath;
import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.ColloquioStudi;
import zallavo.IDTE.generale2010.ColloquioUnico;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainUnico;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.generale2010.Visual;
import zallavo.IDTE.modUNICO.ModelloUnico10;
import zallavo.IDTE.modUNICO2010.AreaColloquioUnico;
import zallavo.IDTE.resources.RecordParser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import talvalix.V9TJUNI0.unicoPf.ColloquioPreparaFileJws;

/**
 * Registers itself as a FocusListener so that focusLost can fill other record B fields from field
 * #B000044; focusGained does nothing.
 */
public class ControllerUNI10 extends ControllerUnico implements FocusListener {
  
  /**
   * Payment dialog created in attivaF24 when the panel reports a positive outcome. It is kept as a
   * field so the anonymous cancel listener there can dispose it. The local named wiz in
   * attivaFileInternet is a different WizardDialog.
   */
  JDialog wiz = null;
  
  /**
   * Key listener shared by one collection of land or building fields. F5 on any of its DataFields
   * opens a GroundBuildingDialog for that field with the collection's multiplier.
   */
  public class GroundAndBuildingKey implements KeyListener {
    
    /**
     * Multiplier rather than a percentage: evalFormCollection passes 1.05, 1.8 or 1.7, which its
     * tooltips describe as increases of 5, 80 and 70 per cent.
     */
    private double percentuale;
    
    public GroundAndBuildingKey(double percentuale) {
      this.percentuale = percentuale;
    }
    
    public void keyPressed(KeyEvent e) {   
      // Acts only on F5 and only when the source is a DataField; the source is also cast to
      // Component for its name, so it must be both. The dialog key joins characters 0–1 and 3–4 of
      // the name and drops index 2, so a name "ABxCDyz" gives "ABCD". A name shorter than five
      // characters makes substring throw.
      if (e.getKeyCode() == KeyEvent.VK_F5 && e.getSource() instanceof DataField) {
        // The waiting state wraps the dialog display and is cleared once setVisible returns.
        App.getWindow().setWaiting(true);
        new GroundBuildingDialog(((Component) e.getSource()).getName().substring(0, 2) +
            ((Component) e.getSource()).getName().substring(3, 5), (DataField) e.getSource(), percentuale).setVisible(true);
        App.getWindow().setWaiting(false);
      }
    } 
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}
  }
  
  /**
   * Costruttore.
   * 
   * @param container Visualizzatore di comodo.
   * @param isModUnico indica se il modello è l'Unico o meno.
   */
  public ControllerUNI10(FormViewer container, boolean isModUnico) {
    super(container, isModUnico);
  }
  
  /**
   * Abilita l'attivazione dei form a seconda del nodo
   * relativo al quadro corrente.
   * 
   * @param scriptName Nome del form richiesto.
   * @return true se e' possibile.
   */
  public boolean canCreateForm(String scriptName) {
    // Quadro WW is always allowed because showForm builds its form in code through createFormXV
    // instead of loading a script; every other quadro is decided by the base class.
    if (currentNode.getQuadro().getValue().equals("WW"))
      return true;
    else
      return super.canCreateForm(scriptName);
  }
  
  /**
   * Controlla se nel file sono comprese sezioni F24.
   * 
   * @param pathfile percorso del file telematico.
   * @return true se nel file sono presenti importi F24.
   * @throws Exception se il plug-in F24 non e' disponibile.
   */
  protected boolean controllaF24(String pathfile) throws Exception {
    // Loads the payment component by name and calls its static presenzaImporti with the file path;
    // the Class object passed as target is ignored for a static method. A missing class or method
    // throws out of here, which attivaF24 catches as the component not being installed.
    Class c = Class.forName("talvalix.BQJBP200.pannelli.PnlMain");
    Method m = c.getMethod("presenzaImporti", new Class[]{String.class});
    Boolean ret = (Boolean) m.invoke(c, new Object[]{pathfile});
    return ret.booleanValue();
  }
  
  /**
   * Crea il form di riepilogo dei versamenti relativo al quadro WW.
   */
  public void createFormXV() {
    // Builds a read-only summary: a header block of eight fields from row 000 of WW, then a table
    // with one line per WW row in module 00000001. The description column is not read from the
    // data. It is looked up in a property file by tax code and written back into the declaration
    // before the fields are created, so showing the form changes the declaration.
    Dichiarazione dich = getModello().getDichiarazione();

    container.getTitlePane().setTitle("Riepilogo Versamenti");
    container.getTitlePane().showCampiOutput(true);
    container.getTitlePane().showCounterText(null);
    
    OutputField fldOut;
    LabelComponent tmpLab;
    String codice;
    FormLayout fl = new FormLayout();
    Vector vTabOrdered = new Vector();
    
    // The form pane is filled between formCreation1Prepare and the closing formCreation2AddToView
    // and formCreation3Complete calls; the three run in that order around every add.
    container.formCreation1Prepare(fl);
    String tmpS;
    
    /* controlla se ci sono righe WW validate da gestire */
    int numRighe = 0;
    // Counts consecutive rows from 001 and stops at the first row with no fields, so rows after a
    // gap are not shown. With rows 001 and 002 present and 003 missing, numRighe ends at 2. If row
    // 001 is empty, the table is replaced by the "no payments" label.
    for (int ir=1;;ir++) {
      tmpS = Util.formNum(3,ir);
      if (!dich.ricavaCampi("WW", tmpS, null,"00000001",true).isEmpty())
        numRighe++;
      else
        break;
    }
    
    if (numRighe != 0) {
      // The description file lies under App.PATH/versamenti. If it cannot be loaded, the stack
      // trace is printed and the properties stay empty, so every row gets the placeholder
      // description below.
      LoadGenericResources lgr = new LoadGenericResources();
      Properties propertyVersamenti = new Properties();
      String pathVersamenti = (App.PATH + "versamenti" + App.separator + "propertyVersamenti.txt");
      try {
        propertyVersamenti.load(lgr.load(pathVersamenti));
      } 
      catch (FileNotFoundException e) {
        e.printStackTrace();
      } 
      catch (IOException e) {
        e.printStackTrace();
      }
      
      tmpLab = new LabelComponent("RIEPILOGO VERSAMENTI",1,'C');
      // Font style 3 is Font.BOLD | Font.ITALIC, at size 16.
      tmpLab.setFont(new Font("Dialog",3,16));
      container.getFormPane().add(tmpLab,"100%");
      fl.insertLineMarker(container.getFormPane());
      
      fl.insertLineMarker(container.getFormPane(),0);
      fl.insertLineMarker(container.getFormPane(),0);
      
      tmpLab = new LabelComponent("Dati aggiornati al:",3,'L');
      container.getFormPane().add(tmpLab,"80%");
      // Each header line is a label at 80% and an output field at 20%. The fields WW000000 to
      // WW000007 form row 000 of quadro WW, which is why the row count above starts at 001.
      fldOut = new OutputField("WW000000","",'N','L');
      container.getFormPane().add(fldOut,"20%");
      
      fl.insertLineMarker(container.getFormPane(),0);
      
      tmpLab = new LabelComponent("Eccedenza d'imposta risultante dalla precedente dichiarazione compensata nel mod.F24 [qualora l'eccedenza scaturisca dal modello 730/2009 e la stessa sia stata utilizzata per il pagamento dell'ICI dovuta per il 2009, ai fini della compilazione dei righi RN36 e RN37 vedere le relative istruzioni del modello Unico PF 2010]",3,'L');
      container.getFormPane().add(tmpLab,"80%");
      fldOut = new OutputField("WW000001","",'N','L');
      container.getFormPane().add(fldOut,"20%");
      
      fl.insertLineMarker(container.getFormPane(),0);
      
      tmpLab = new LabelComponent("Eccedenza d'imposta addizionale regionale all'IRPEF risultante dalla precedente dichiarazione compensata nel mod.F24 [qualora l'eccedenza scaturisca dal modello 730/2009 e la stessa sia stata utilizzata per il pagamento dell'ICI dovuta per il 2009, ai fini della compilazione dei righi RV4 e RV5 vedere le relative istruzioni del modello Unico PF 2010]",3,'L');
      container.getFormPane().add(tmpLab,"80%");
      fldOut = new OutputField("WW000002","",'N','L');
      container.getFormPane().add(fldOut,"20%");
      
      fl.insertLineMarker(container.getFormPane(),0);
      
      tmpLab = new LabelComponent("Eccedenza d'imposta addizionale comunale all'IRPEF risultante dalla precedente dichiarazione compensata nel mod.F24 [qualora l'eccedenza scaturisca dal modello 730/2009 e la stessa sia stata utilizzata per il pagamento dell'ICI dovuta per il 2009, ai fini della compilazione dei righi RV12 e RV13 vedere le relative istruzioni del modello Unico PF 2010]",3,'L');
      container.getFormPane().add(tmpLab,"80%");
      fldOut = new OutputField("WW000003","",'N','L');
      container.getFormPane().add(fldOut,"20%");
      
      fl.insertLineMarker(container.getFormPane(),0);
      
      tmpLab = new LabelComponent("Credito d'imposta per il riacquisto della prima casa di cui compensato nel mod.F24 [valore riportato nel rigo CR7 col.3]",3,'L');
      container.getFormPane().add(tmpLab,"80%");
      fldOut = new OutputField("WW000004","",'N','L');
      container.getFormPane().add(fldOut,"20%");
      
      fl.insertLineMarker(container.getFormPane(),0);
      
      tmpLab = new LabelComponent("Acconti versati [valore riportato nel rigo RN38 col.5]",3,'L');
      container.getFormPane().add(tmpLab,"80%");
      fldOut = new OutputField("WW000005","",'N','L');
      container.getFormPane().add(fldOut,"20%");
      
      fl.insertLineMarker(container.getFormPane(),0);
      
      tmpLab = new LabelComponent("Addizionale comunale all'Irpef trattenuta o versata [valore riportato nel rigo RV11 col.3]",3,'L');
      container.getFormPane().add(tmpLab,"80%");
      fldOut = new OutputField("WW000006","",'N','L');
      container.getFormPane().add(fldOut,"20%");
      
      fl.insertLineMarker(container.getFormPane(),0);
      
      tmpLab = new LabelComponent("Credito d'imposta di cui art. 1, c.2 DL 168/2009 utilizzato in compensazione [valore riportato nel rigo RN38 col.4]",3,'L');
      container.getFormPane().add(tmpLab,"80%");
      fldOut = new OutputField("WW000007","",'N','L');
      container.getFormPane().add(fldOut,"20%");
      
      fl.insertLineMarker(container.getFormPane(),0);
      
      // Parallel arrays indexed by table column: header text, column code, width percentage and
      // format. They must keep the same length and order, and the widths add up to 100
      // (10+15+45+10+10+10). Column "999" is the description that this method writes itself.
      String[] headers = {"Codice Tributo", "Tipo Versamento", "Descrizione","Periodo di riferimento","Importo","Data Versamento"};
      String[] cols = {"001", "002", "999", "003", "005", "006"};
      int[] percs = {10, 15, 45, 10, 10, 10};
      char[] formats = {'N', 'A', 'A', 'A', 'N', 'N'};
      
      FormSection fs = new FormSection("");
      container.getFormPane().add(fs, "100%");
      fl.insertLineMarker(container.getFormPane(),0);
      // The loop is bounded by cols.length, so headers and percs must have at least as many
      // entries.
      for (int h=0; h<cols.length;h++) {
        tmpLab = new LabelComponent(headers[h],2,'C');
          container.getFormPane().add(tmpLab,percs[h]+"%");
      }
      fl.insertLineMarker(container.getFormPane(),1);
      
      for (int r=0; r<numRighe; r++) {
        // Field codes are "WW" + row + column + module, 16 characters in all. For row 2, formatted
        // as 002, the tax code is read from "WW00200100000001". That value is the property key,
        // and a key missing from the file yields null.
        String descrizione = propertyVersamenti.getProperty(dich.prendiValoreCampo("WW"+Util.formNum(3,r+1)+"001"+"00000001"));
        if (descrizione == null)
          descrizione = "DESCRIZIONE NON PRESENTE";
        // The description is stored in the declaration under column 999 so that the OutputField
        // created for "999" in the next loop displays it. The write happens every time the form is
        // shown.
        dich.scriviValoreCampo("WW"+Util.formNum(3,r+1)+"999"+"00000001", descrizione);
        for (int c=0; c<cols.length; c++) {
          codice = "WW"+Util.formNum(3,r+1)+cols[c]+"00000001";
          fldOut = new OutputField(codice,"",formats[c],'L');
          container.getFormPane().add(fldOut,percs[c]+"%");
        }
        fl.insertLineMarker(container.getFormPane(),1);
      }
    }
    else {
      tmpLab = new LabelComponent("La dichiarazione non contiene Versamenti.",3,'C');
      tmpLab.setFont(new Font("Dialog",3,16));
      container.getFormPane().add(tmpLab,"100%");
    }
    
    // These trailing markers and the empty section are added whether or not there are rows,
    // closing the layout in both branches.
    fl.insertLineMarker(container.getFormPane());
    fl.insertLineMarker(container.getFormPane());
    
    FormSection fs = new FormSection("");
    container.getFormPane().add(fs, "100%");
    fl.insertLineMarker(container.getFormPane());
    
    // vTabOrdered is passed empty, so no tab order is supplied for these output-only fields.
    container.formCreation2AddToView();
    container.formCreation3Complete(fl,vTabOrdered);
    container.getFormPane().invalidate();
  }
  
  /**
   * Gestisce i moduli ripetitivi copiati tramite wizard.
   * 
   * @param wPath percorso costituito da una serie di step-quadro.
   */
  public void decodeWizardPath(WizardPath wPath) {
    // Writes wizard results in three passes. Single fields of each step go into module 1, then
    // totals go into module 1, then column fields follow, whose codes carry their own module and
    // may need new module nodes. referenceNode is taken before any node is added, and its parent
    // is the folder that grows.
    Dichiarazione d = App.getController().getModello().getDichiarazione();
    
    // riferimento al nodo corrente prima di aggiungere eventuali moduli
    NodeObject referenceNode = App.getCurrentNode();
    
    // riversa i campi di ogni step sulla dichiarazione
    wPath.cursor = 0;
    // The cursor is rewound to 0 first because the same WizardPath object may already have been
    // walked. Steps that only hold a choice carry no data and are skipped.
    while (wPath.cursor < wPath.getStepCount()) {
      if (!wPath.getCurrentPathStep().choiceOnly()) {
        for (int f=0; f<wPath.getCurrentPathStep().fields.length; f++) {
          PathField fld = wPath.getCurrentPathStep().fields[f];
          String value = fld.valore.trim();
          // Blank values, "0", calculated fields and codes starting with "WZ" are not written. A
          // value already in the declaration therefore stays as it was when the wizard entry is
          // empty or zero.
          if (value.length() > 0 && !value.equals("0") && !fld.isCalcField() && !fld.codice.startsWith("WZ")) {
            // Step field codes carry no module, so module 00000001 is appended and the result
            // formatted to the 16-character field code.
            String codCampo = Util.formStr(16, fld.codice+"00000001", 'R');
            d.scriviValoreCampo(codCampo, value);
          }
        }
      }
      wPath.cursor++;
    }
    
    int ind;
    String codCampo;
    
    // riversa eventuali campi derivanti dal calcolo dei totali
    for (ind=0; ind<wPath.totali.length; ind++)
      if (wPath.totali[ind] != null) {
        // Null entries in totali are skipped; each remaining total writes its sum into module 1
        // under the total's code.
        codCampo = Util.formStr(16, wPath.totali[ind].codice+"00000001", 'R');
        d.scriviValoreCampo(codCampo, wPath.totali[ind].somma());
      }
    
    for (ind=0; ind<wPath.colonne.length; ind++) {
      Colonna currCol = wPath.colonne[ind]; 
      if (currCol != null)
        for (int f=0; f<currCol.campi.length; f++) {
          codCampo = currCol.campi[f].codice;
          if (!codCampo.startsWith("WZ")) {
            // Column codes already hold the module in characters 8 onward, so "RB00100100000003"
            // gives module 3.
            int nMod = Integer.parseInt(codCampo.substring(8));
            // When the module number is above the folder's current child count, the last module
            // node is cloned with the next index, appended and validated with false. One node is
            // added per field that exceeds the count.
            if (nMod > referenceNode.getParent().getChildCount()) {
              NodeObject folder = (NodeObject) referenceNode.getParent();
              folder.add(App.getController().cloneMultiNode(
                  (NodeObject) folder.getChildAt(folder.getChildCount()-1), folder.getChildCount()));
              ((NodeObject) folder.getChildAt(folder.getChildCount()-1)).getQuadro().validate(false);
            }
            // Unlike the step pass, column values are written unfiltered, including blanks, and
            // with their code unchanged.
            d.scriviValoreCampo(codCampo, currCol.campi[f].valore);
          }
        }
    }
  }
  
  /**
   * Gestisce i moduli ripetitivi copiati tramite wizard per
   * quello che riguarda il record B.
   * 
   * @param wPath percorso costituito da una serie di step-quadro.
   * @param recB record B su cui riversare i valori.
   */
  public void decodeWizardPathB(WizardPath wPath, RecordParser recB) {
    // Applies the same filtering as decodeWizardPath, but values go into record B by position. The
    // position is the number after the first five characters of the code, so "#B000044" writes
    // position 44. Afterwards the view is reloaded from recB and the card is marked as modified.
    wPath.cursor = 0;
    while (wPath.cursor < wPath.getStepCount()) {
      if (!wPath.getCurrentPathStep().choiceOnly()) {
        for (int f=0; f<wPath.getCurrentPathStep().fields.length; f++) {
          PathField fld = wPath.getCurrentPathStep().fields[f];
          String value = fld.valore.trim();
          if (value.length() > 0 && !value.equals("0") && !fld.isCalcField() && !fld.codice.startsWith("WZ"))
            recB.impostaValore(value, Integer.parseInt(fld.codice.substring(5)));
        }
      }
      wPath.cursor++;
    }
    container.dataIn(recB);
    cardModified();
  }
  
  /**
   * Elimina eventualmente il file telematico da disco e 
   * tutti i file telematici correlati.
   */
  protected void deleteTelemFile() {
    // Deletes the telematic file if it exists, then asks the payment component to delete files
    // tied to the value in position 2 of record B. Every exception from the reflective call is
    // ignored, so a missing component leaves no trace.
    File telemFile = new File(App.getController().getTelemFileName());
    if (telemFile.exists())
      telemFile.delete();

    try {
      Class c = Class.forName("talvalix.BQJBP200.pannelli.PnlMain");
      Method m = c.getMethod("eliminaFileTelematici", new Class[]{String.class});
      m.invoke(c, new Object[]{recordB.prendiValore(2)});          
    } catch (Exception e){};      
  }
  
  /**
   * Per le collezioni di campi di fabbricati e terreni associa il tasto F5
   * alla rivalutazione della rendita catastale o del reddito dominicale.
   * 
   * @param id identificativo dell'insieme di campi.
   */
  public boolean evalFormCollection(String id) {
    // Only these three collections get F5 handling: Fabbricati keeps the default 1.05, TerreniA
    // uses 1.8 and TerreniB 1.7. The tooltip set on each field replaces any earlier one, and the
    // call always continues to the base class.
    if (id.equals("Fabbricati") || id.equals("TerreniA") || id.equals("TerreniB")) {
      double percentuale = 1.05;
      String toolTip = "Rivalutazione della rendita catastale del 5 per cento";
      if (id.equals("TerreniA")) {
        percentuale = 1.8;
        toolTip = "Rivalutazione del reddito dominicale dell' 80 per cento";
      }
      else if (id.equals("TerreniB")) {
        percentuale = 1.7;
        toolTip = "Rivalutazione del reddito dominicale del 70 per cento";
      }
      
      // A single listener instance is shared by every field in the collection, and each call of
      // this method adds another one.
      GroundAndBuildingKey gbk = new GroundAndBuildingKey(percentuale);
      Enumeration e = container.getFieldsCollection(id).elements();
      while (e.hasMoreElements()) {
        JComponent c = (JComponent) e.nextElement();
        c.setToolTipText("F5 - " + toolTip);
        c.addKeyListener(gbk);
      }
    }
    return super.evalFormCollection(id);
  }
  
  /**
   * Valuta se il pezzo di form indicato va mostrato.
   * 
   * @param id identificativo del pezzo di form.
   * @return true se il form va mostrato.
   */
  public boolean evalFormSection(String id) {
    // Each section maps to a single check. Completo is hidden in forum mode, which needs the main
    // window to be a MainWinUNI10. Ufficio, Impegno and Intermediario compare the intermediary
    // supplier type with "13", "01" and "10". Integrativa and IVAOrdinario read positions 23 and
    // 20 of record B. Any other id goes to the base class.
    if (id.equals("Completo"))
      return !((MainWinUNI10)App.getWindow()).isForum();
    else if (id.equals("Ufficio"))
      return getProfiloIntermediario().tipoFornitore.equals("13");
    else if (id.equals("Impegno"))
      return !getProfiloIntermediario().tipoFornitore.equals("01");
    else if (id.equals("Intermediario"))
      return getProfiloIntermediario().tipoFornitore.equals("10");
    else if (id.equals("Integrativa"))
      return recordB.prendiValore(23).equals("1");
    else if (id.equals("IVAOrdinario"))
      return recordB.prendiValore(20).equals("0");
    
    return super.evalFormSection(id); 
  }
  
  /**
   * Required by FocusListener; nothing happens when a field gains focus.
   */
  public void focusGained(FocusEvent e) {
    
  }
  
  public void focusLost(FocusEvent e) {
    // The cast happens outside the try, so this listener must only be attached to DataField
    // components.
    DataField field = (DataField) e.getSource();
    try {
      // Runs when #B000044 loses focus holding any text (not trimmed) and #B000053 is blank.
      // #B000054 then receives the value of #B000045 under an editing lock, and #B000053 receives
      // the value of #B000044. A non-blank #B000053 is never overwritten. Any exception, such as a
      // missing field, only prints a message.
      if (((Component)field).getName().equals("#B000044")) {
        String val = field.getValore();
        field = container.getDataField("#B000053");
        if (val.length() > 0 && field.getValore().trim().length() == 0) {
          container.setEditingLocked(true);
          container.getDataField("#B000054").setValore(container.getDataField("#B000045").getValore());
          container.setEditingLocked(false);
          field.setValore(val);
        }
      }
    }catch(Exception ex) {
      System.out.println("Impossibile impostare automaticamente i campi in anagrafica relativi al CF");
    }
  }
  /**
   * Prima della liquidazione la spesa complessiva del quadro MP (il totale del calcolo spese
   * sanitarie, MP001002) va nel suo rigo RP al netto della franchigia di 129: l'inverso di
   * DataImportUnico.dichMapping10, che all'importazione ne ricava MP = RP + 129, con lo stesso ordine.
   */
  protected void closingTopForm() {
    // Pairs are tried in order, and the first one whose MP value is above zero ends the loop, even
    // when that value is not above 129 and nothing is written. Trace: MP001002 = 500 writes
    // RP001002 = 371 and stops; MP001002 = 100 writes nothing and the other pairs are not checked.
    String mod = "00000001";
    for (String[] c : new String[][] {{"MP001002", "RP001002"}, {"MP002001", "RP002001"}, {"MP001001", "RP001001"}})
      if (modello.D(c[0] + mod) > 0d) {
        if (modello.D(c[0] + mod) > 129d) modello.getDichiarazione().scriviValoreCampo(c[1] + mod, modello.D(c[0] + mod) - 129d);
        break;
      }
    super.closingTopForm();
  }

  /**
   * Genera il tracciato telematico delegando alla classe base.
   * 
   * @return true se l'operazione riesce senza errori.
   */
  protected boolean generaTracciato() {
    return super.generaTracciato();
  }
  
  /**
   * Restituisce il messaggio da mostrare per un nodo bloccato.
   * 
   * @param blockedNode nodo coinvolto nel blocco.
   */
  public String getBlockedNodeMessage(NodeObject blockedNode) {
    // VT has its own message; any other blocked quadro gets the generic one.
    if (blockedNode.getQuadro().getValue().equals("VT"))
      return "In questo modulo il quadro VT non è disponibile.";
    else
      return "In questa versione i quadri relativi agli 'Altri Redditi' non sono disponibili.";
  }
  
  /**
   * Mostra l'intestazione prima del prospetto dei versamenti
   *@param pagina numero della pagina corrente
   *@param printManager documento su cui scrivere l'intestazione
   */
  protected void intestazioneVersamenti(int pagina, PdfLib printManager) {
    // Position 2 of record B is printed as the subject of the listing. The page number and title
    // sit at y 755 and 730, above the y 690 where testataVersamenti and the rows begin.
    String codfisc = modello.getRecordB().prendiValore(2);
    printManager.printText(294,755," - " + pagina + " - ",12);    
    printManager.printText(70,730,"Prospetto dei versamenti relativi a: "+codfisc,14);
  }
  
  /**
   * Mostra il messaggio con il documento telematico generato,
   * aggiorna il quadro corrente, chiude il form e attiva la gestione F24.
   */
  protected void mostraFinestra(String altriMessaggi) {
    // The extra paragraph with the required application version appears only for supplier type
    // "10"; other types get a plain newline before altriMessaggi.
    MainWin.showMsgDialog(
        "I dati relativi alla "+App.TIPO_DOCUMENTO[selectedModello]+
        " sono riportati nel seguente documento:"+DialogBox.hilight(getTelemFileName())+
        "\nIl documento può essere trasmesso telematicamente"+  
        ((App.getController().getProfiloIntermediario().tipoFornitore.equals("10")) ? 
        " attraverso il servizio Entratel, utilizzando la funzione \"autentica\" "+
        "dell'applicazione Entratel versione "+App.VER_EN[selectedModello]+" o successiva\n" : 
          "\n")+
          altriMessaggi , "Attenzione!");
    
    // The summary quadro is refilled before container.end closes the form, and only then does
    // attivaF24 start the payment step.
    if (isQuadroRiepilogativo() || isTopNode())
      currentNode.getQuadro().fill(true);
    
    container.end();
    
    attivaF24();
  }
  
  /**
   * Controlla se la dichiarazione necessita del controllo aggiuntivo
   * e avvia la procedura di invio dei file telematici.
   */
  public boolean attivaFileInternet() {
    // Controllo su applicazione e versione per eseguire i controlli del caso
    boolean ok=true;
    // Allegati 0 and 1 count as studi and allegato 2 as parametri. Only when one of them is
    // included does the declaration go through the attachment check: in memory under JWS, through
    // the external check component otherwise.
    boolean studi = allegati.isAlreadyIncluded(0) || allegati.isAlreadyIncluded(1);
    boolean parametri =  allegati.isAlreadyIncluded(2);
    if(studi || parametri){
      if (App.getWindow().isJWS) {
        ok = controllaDichiarazioneConStudiJWS();
      }
      else {
        ok = controllaDichiarazioneConStudi();
      }     
    }
    // currentSystem is reset to 0 after the check and before its result is tested, so it is reset
    // on both outcomes.
    BaseTelem.currentSystem = 0;
    if(!ok){
      MainWin.showMsgDialog("Prima di procedere all'invio è necessario rimuovere tutte le segnalazioni di errore.", "Attenzione!");
      return false;
    }
    
    boolean fileInternetInstalled = controllaFileInternet(); 
    boolean verCorretta=controllaVersione(App.VER_FI[0]);
    
    WizardFlow wizFlow = null;
    try {
      // The flow class name is built by dropping the last three characters of App.DIR, for example
      // "abcXYZ" gives "zallavo.IDAC.guiabc.FileInternetFlow".
      Class c = Class.forName("zallavo.IDAC.gui"+App.DIR.substring(0,App.DIR.length()-3)+".FileInternetFlow");
      // The flow constructor takes (Boolean, Boolean, Integer). The supplier type string is turned
      // into an Integer, so a non-numeric type throws and is reported by the catch below.
      Constructor cos = c.getConstructor(new Class[]{
          Boolean.class, Boolean.class, Integer.class});
      wizFlow = (WizardFlow) cos.newInstance(new Object[]{
          new Boolean(fileInternetInstalled), new Boolean(verCorretta), new Integer(getProfiloIntermediario().tipoFornitore)});
    }
    catch (Exception ex) { 
      System.out.println("FALLITO invokeCostructorFrom!"+ex.getMessage());
      ex.printStackTrace();
    }
    
    wizFlow.initializeFlow();
    // The wizard dialog and the flow refer to each other. The flow is initialised, the dialog is
    // built from it, and the dialog is then handed back with setDialog before showing. This method
    // returns false on every path.
    WizardDialog wiz = new WizardDialog(App.getWindow(), "Procedura di Invio File Telematici", wizFlow);
    wiz.setSize(App.getWindow().getSize().width - 100, App.getWindow().getSize().height - 100);
    wizFlow.setDialog(wiz);
    
    wiz.setLocationRelativeTo(App.getWindow());
    wiz.setVisible(true);
    
    return false;
  }
  
  /**
   * Controlla dei records di studi di settore sottoforma di StringBuffer inseriti nel savedData, non considerare 
   * allegati Internet
   */
  private boolean controllaDichiarazioneConStudiJWS() {
    // Only StringBuffer entries of savedData are considered; they are converted to strings and
    // kept when isRecordStudi accepts them.
    Vector recsAll = App.getWindow().savedData.data;
    Vector<String> recordStudi = new Vector<String>();
    
    for(int i =0; i<recsAll.size();i++){
      Object el = recsAll.elementAt(i);
      if(el instanceof StringBuffer){
        String rec = ((StringBuffer)el).toString();
        if(isRecordStudi(rec)){
          recordStudi.add(rec);
        }
      }
    }    
    
    AreaColloquioUnico areaColloquio = new AreaColloquioUnico();
    areaColloquio.setRecords(recordStudi);
    
    ((ModelloUnico10) modello).impostaColloquioStudi(areaColloquio);
    
    ColloquioStudi result = null;
    
    try {
      // The check class is named by MainUnico.SETTORE_CLASS_NAME and created through its
      // no-argument constructor, and liquidaRecord receives the same area set on the model. Any
      // failure leaves result null, which counts as a failed check.
      Class controlloStudi = Class.forName(MainUnico.SETTORE_CLASS_NAME);
      Method met = controlloStudi.getMethod("liquidaRecord",new Class[]{ColloquioUnico.class});
      result = (ColloquioStudi)met.invoke(controlloStudi.newInstance(),new Object[]{areaColloquio});      
    }catch (Exception e) {
      e.printStackTrace();
    }
    
    // The check passes only when the highest error level returned is below 14.
    if(result != null && result.getMaxLivelloErrore()<14){
      return true;      
    }
    else{
      return false;
    }     
  }
  
  /**
   * Controlla se il record è un record di studi di settore
   * 
   * @param rec record da controllare
   * @return true se il record è di studi di settore
   */
  private boolean isRecordStudi(String rec) {
    // A record qualifies only with exactly 1900 characters and a first character found in
    // Allegati.TIPI_RECORD_ALLEGATI; an empty string fails the length test.
    if(rec.length() != 1900) return false;
    
    for(int i = 0; i<Allegati.TIPI_RECORD_ALLEGATI.length; i++){
      if(rec.charAt(0) == Allegati.TIPI_RECORD_ALLEGATI[i]) return true;
    }
    
    return false;
  }
  
  /**
   * Controlla se la dichiarazione contiene dati di studi di settore.
   * 
   * @return true se il controllo di congruenza con gli allegati ha esito positivo.  
   */
  private boolean controllaDichiarazioneConStudi(){
    
    // The waiting state is set at the start and cleared on every exit path. Three failures give
    // the same message and return false: the check class cannot be created, its controls for
    // App.CODICE+App.ANNO are not installed, or that query throws.
    App.getWindow().setWaiting(true);
    
    ColloquioPreparaFileJws colloquioFileInternet = null;    
    
    try{
      Class cos = null;
      Constructor constr = null;
      
      cos = Class.forName("talvalix.V9TJUNI0.unicoPf.NewAutenticaFileJws");
      constr = cos.getConstructor(new Class[]{});
      colloquioFileInternet = (ColloquioPreparaFileJws)constr.newInstance(new Object[]{});
      
     }
    catch (Exception ex) {
      App.getWindow().setWaiting(false);
      System.out.println("FALLITO invokeCostructorFrom!"+ex.getMessage());
      ex.printStackTrace();
    }
    if(colloquioFileInternet == null){
      App.getWindow().setWaiting(false);
      MainWin.showMsgDialog("La dichiarazione necessita di un controllo ulteriore per presenza di Allegati. E' necessario inviare il file "+
          "utilizzando direttamente l'applicazione File Internet.","Attenzione!");
      return false;
    }
    
    try{
      // Throwable is caught so that linkage errors from the external component, not only
      // exceptions, end in the message and a false result.
      colloquioFileInternet.setJwsPath(App.ABSOLUTE_PATH);
      if(!colloquioFileInternet.isControlliInstalled(App.CODICE+App.ANNO)){
        App.getWindow().setWaiting(false);
        MainWin.showMsgDialog("La dichiarazione necessita di un controllo ulteriore per presenza di Allegati. E' necessario inviare il file "+
            "utilizzando direttamente l'applicazione File Internet.","Attenzione!");
        return false;
      }
    }
    catch(Throwable e){
        App.getWindow().setWaiting(false);
        MainWin.showMsgDialog("La dichiarazione necessita di un controllo ulteriore per presenza di Allegati. E' necessario inviare il file "+
            "utilizzando direttamente l'applicazione File Internet.","Attenzione!");
        return false;
    }
    
    String pathFileTelem = getTelemFileName();
    // The result starts with a two-character status followed by a path: "OK" plus the path of the
    // checked file, or "KO" plus the path of a diagnostics file. A result shorter than two
    // characters makes substring throw.
    String resPath = (colloquioFileInternet.controllaFileTelematico(App.CODICE+App.ANNO, pathFileTelem)).trim();
    String res = resPath.substring(0,2);
    String path = resPath.substring(2);
    if(res.equals("OK")){
      // The previous ".old" backup is deleted before renaming so that the current file can take
      // that name. The checked copy from the returned path then replaces the telematic file.
      File oldFile = new File(pathFileTelem + ".old");
      oldFile.delete();
      File telem = new File(pathFileTelem);
      telem.renameTo(new File(pathFileTelem + ".old"));
      App.copyFile(path, pathFileTelem);
      MainWin.showMsgDialog("E' stato effettuato il controllo di congruenza tra i dati della dichiarazione e i dati presenti negli allegati." +
          " E' ora possibile procedere all'invio del file.","Informazione.");
      colloquioFileInternet.deleteFileTempControlloAllegati();
      App.getWindow().setWaiting(false);
      return true;
    }
    if(res.equals("KO")){
      // Any status other than OK or KO shows nothing and falls through to cleanup and false.
      String messaggioErrore = decodificaDgn(path);
      
      JTextArea ta = new JTextArea(messaggioErrore);
   
      // Only the Cancel command is handled, closing the dialog. The main operation button is
      // removed further down, so closing is the only choice.
      BasicDialog bd = new BasicDialog(App.getWindow(),"Attenzione!",true,true){
        private static final long serialVersionUID = 1L;

        public void actionPerformed(ActionEvent e) {
          if(e.getActionCommand().equals("Cancel")) {
            closeDialog();
          }
        }
      };  
      
      App.getWindow().setWaiting(false);
  
      LabelComponent labDescr = new LabelComponent("E' stato effettuato il controllo di congruenza tra i dati della dichiarazione " + 
      "e i dati presenti negli allegati. Sono stati riscontrati i seguenti errori:",3);
      ta.setBackground(App.getWindow().getBackground());
      ta.setEditable(false);
      
      bd.getCancelButton().setText("   Chiudi   ");
      bd.getCentralPanel().setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
      bd.getCentralPanel().setLayout(new BorderLayout());
      bd.getCentralPanel().add(labDescr, BorderLayout.NORTH);
      bd.getCentralPanel().add(new JScrollPane(ta));
      bd.getRootPane().setDefaultButton(bd.getCancelButton());
      bd.getCancelButton().requestFocus();
      bd.getButtonPanel().remove(bd.getMainOperationButton());
      bd.setSize(600, 350);
      BasicDialog.center(bd,App.getWindow());
      bd.setVisible(true);     
    }
    colloquioFileInternet.deleteFileTempControlloAllegati();
    App.getWindow().setWaiting(false);
    
    return false;
  }
  
  /**
   * Esegue la decodifica del file dgn.
   * 
   * @param path percorso del file da decodificare.
   * @return la decodifica.
   */
  private String decodificaDgn(String path) {
    try {
      // Visual.main is given the diagnostics path, and the file with the same name and the
      // extension changed to "wri" is read next. A MainException is printed and the read is still
      // tried.
      Visual.main(new String[]{path});
    } catch (MainException e) {
      e.printStackTrace();
    }
    
    try {
      // The whole file is read with one read of available() bytes and decoded with the platform
      // default charset. Any failure returns an empty string, so the error dialog then shows an
      // empty text area.
      FileInputStream file = new FileInputStream(Util.cambiaEstensione(path, "wri"));
      byte[] b = new byte[file.available()];
      file.read(b);
      file.close();
      return new String(b);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return "";
  }
  
  /**
   * Controlla la versione installata dell'applicazione File Internet.
   * 
   * @param verRichiesta versione minima richiesta.
   * @return vero se controllo Ok.
   */
  private boolean controllaVersione(String verRichiesta) {
    String verInstallata = "";
    try{
      // Calls the static getNumVersione of the external component, and a missing class or method
      // returns false. Otherwise the installed version is passed first and the required one second
      // to Util.isVer1MagUgualeVer2.
      Class c = Class.forName("talvalix.V9TJUNI0.unicoPf.VersioneApplicazione");
      Method m = c.getMethod("getNumVersione", new Class[]{});
      verInstallata = (String) m.invoke(c, new Object[]{});      
    }catch(Exception e) {
      System.out.println("Non trovo la classe per il controllo del CIN:"+e.getMessage());
      return false;
    }
    return Util.isVer1MagUgualeVer2(verInstallata, verRichiesta) ;
  }
  
  /**
   * Mostra il pannello dei pagamenti F24 se il plug-in lo richiede,
   * altrimenti propone l'invio telematico.
   * 
   * @return sempre true.
   */
  public boolean attivaF24() {
    // Loads the payment panel by reflection and decides what follows. Without the class, only
    // supplier type "01" is asked whether to send. With a panel whose getEsito is true, the panel
    // is shown in the wiz dialog. Otherwise type "01" is asked again. A confirm answer of 0 starts
    // attivaFileInternet. Always returns true.
    Object panelF24 = null;
    boolean F24Installed = true;
    boolean isF24necessary = false;
    
    // A failure of controllaF24 is caught here, so a missing component does not stop the method;
    // the class lookup below decides the path.
    try {
      isF24necessary = controllaF24(getTelemFileName());
    } catch (Exception e) {
      //Se entro qui significa che non è installato il necessario al controllo
      // del file F24
      F24Installed = false;
    }
    FormViewer dialogContainer = new FormViewer();
    
    // The panel constructor receives these back, next and confirm buttons of the new FormViewer,
    // which then serves as the dialog content.
    JButton[] buttArray = new JButton[]{dialogContainer.getBackButton(),
                                      dialogContainer.getNextButton(),
                                      dialogContainer.getConfirmButton()};   
    
    // il pannello F24 viene caricato tramite riflessione
    Class c = null;
    try {
      c = Class.forName("talvalix.BQJBP200.pannelli.PnlMain");
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    
    if (c == null) {
      if(((ProfiloIntermediario) App.getWindow().getPersistentDataAt(1)).tipoFornitore.equals("01")){
        int close = MainWin.showConfirmDialog("Se sei in possesso del PIN Code puoi effettuare l'invio telematico. Vuoi procedere all'invio?","Domanda.");
        if(close == 0){
          attivaFileInternet();
        }
      }
      return true;
    }
    
    Constructor constr = null;
    try {
      // The constructor looked up takes a String path and a JButton array, matching buttArray's
      // runtime class.
      constr = c.getConstructor(new Class[] {String.class,buttArray.getClass()});
     
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }

    String fileSelected = getTelemFileName();
    
    dialogContainer.setButtonState(85);
    
    // The panel is built only when a file name is set; otherwise it stays null and the outcome
    // below is false.
    if(fileSelected != null && !fileSelected.equals("")){
      try {
        panelF24 = constr.newInstance(new Object[]{fileSelected, buttArray});                  
        
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }     
    }
    
    // l'esito del pannello indica se va mostrato il wizard F24
    Method m = null;
    try {
      m = c.getMethod("getEsito", new Class[] {});
    } catch (SecurityException e1) {
      e1.printStackTrace();
    } catch (NoSuchMethodException e1) {
      e1.printStackTrace();
    }
    
    boolean esito = false;
    try {
      // getEsito is invoked only on a built panel, and a null panel counts as a negative outcome.
      esito = panelF24 != null && ((Boolean) m.invoke(panelF24, new Object[]{})).booleanValue();
    } catch (IllegalArgumentException e2) {
      e2.printStackTrace();
    } catch (IllegalAccessException e2) {
      e2.printStackTrace();
    } catch (InvocationTargetException e2) {
      e2.printStackTrace();
    }
    
    if(esito){
      wiz = new JDialog(App.getWindow(), "Wizard F24");
      
      // This controller is removed as listener from the back and next buttons of the dialog's
      // container. specificActions adds it to the main container's buttons again after a positive
      // panel outcome.
      dialogContainer.getBackButton().removeActionListener(this);
      dialogContainer.getNextButton().removeActionListener(this);
      
      // Closing the dialog disposes wiz and, for supplier type "01", offers the sending procedure,
      // as the other branches do.
      dialogContainer.getCancelButton().addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          wiz.dispose();
          
          if(((ProfiloIntermediario) App.getWindow().getPersistentDataAt(1)).tipoFornitore.equals("01")){
            int close = MainWin.showConfirmDialog("Se sei in possesso del PIN Code puoi effettuare l'invio telematico. Vuoi procedere all'invio?","Domanda.");        
            if(close == 0){
              attivaFileInternet();
            }
          }       
          
        }
     
      });
      
      dialogContainer.getTitlePane().setTitle("Pagamenti F24");
      dialogContainer.getTitlePane().showCampiOutput(true);
      dialogContainer.getTitlePane().showCounterText(null);
      
      FormLayout fl = new FormLayout();
      
      dialogContainer.formCreation1Prepare(fl);
      
      dialogContainer.getFormPane().removeAll();
      dialogContainer.getFormPane().setLayout(new BorderLayout());
      dialogContainer.getFormPane().add((JPanel)panelF24);
      dialogContainer.getFormPane().invalidate();
      dialogContainer.getFormPane().doLayout();
      dialogContainer.formCreation2AddToView();
      // The confirm and cancel buttons carry the commands confermaF24 and chiudiF24, which
      // specificActions forwards to the panel methods of the same names.
      dialogContainer.getConfirmButton().setActionCommand("confermaF24");
      dialogContainer.getCancelButton().setIcon(null);
      dialogContainer.getCancelButton().setText("  Chiudi  ");
      dialogContainer.getCancelButton().setActionCommand("chiudiF24");
      wiz.setSize(App.getWindow().getSize().width - 100, App.getWindow().getSize().height - 100);
      wiz.setContentPane(dialogContainer);

      wiz.setLocationRelativeTo(App.getWindow());
      wiz.setVisible(true);
    }else{
     
      if(((ProfiloIntermediario) App.getWindow().getPersistentDataAt(1)).tipoFornitore.equals("01")){
        int close = MainWin.showConfirmDialog("Se sei in possesso del PIN Code puoi effettuare l'invio telematico. Vuoi procedere all'invio?","Domanda.");        
        if(close == 0){
          attivaFileInternet();
        }
      }
     
    }
    
    return true;
  }
  
  /**
   * Verifica la presenza dell'applicazione File Internet.
   * 
   * @return sempre true.
   */
  private boolean controllaFileInternet()  { 
    return true;
  }
  
  /**
   * Azioni da compiere al conferma.
   */
  public void ok() {
    // Edited data are confirmed first so that the clones and the file generated below see them.
    // For the identity form, record B is re-cloned from the model and the identify value
    // refreshed. On the top node, closingTopForm runs before record B is cloned again and
    // generaTracciato is called, so the file is built after the closing adjustments.
    boolean serveF24 = false;
    confirmEditedData();
    if (isAnagrafica()) {
      recordB = (RecordParser) modello.getRecordB().clone();
      updateIdentifyValue();
    }
    if (isTopNode()) {
      closingTopForm();
      recordB = (RecordParser) modello.getRecordB().clone();

      
      generaTracciato();
    }
    
    /* i quadri riepilogativi vengono aggiornati
     * con i dati ora confermati
     */
    if (isQuadroRiepilogativo() || isTopNode())
      currentNode.getQuadro().fill(true);
    
    container.end();
    
    App.getWindow().showStateChangedMessage();
    if (serveF24) {
      if (MainWin.showConfirmDialog("Vuoi compilare immediatamente F24 da UNICO 2010?", "Attenzione.") == 0) {
        createFormF24();
      }
    }
  }
  
  /**
   * Provoca la stampa del prospetto con i modelli
   * di versamento presenti nella dichiarazione.
   */
  public void opStampaVersamenti() {
    RecordParser recB = getModello().getRecordB();
    // The PDF is named after position 2 of record B and written to the Stampe folder under
    // App.ABSOLUTE_PATH, which mkdir creates when missing (one level only).
    String fileout = ("VERSAMENTI_"+recB.prendiValore(2)+".pdf");
    PdfLib printManager=null;
    File dir = new File(App.ABSOLUTE_PATH+"Stampe");
    if (!dir.exists() || !dir.isDirectory()) {
      dir.mkdir();
    }
    try{
      printManager = new PdfLib(App.ABSOLUTE_PATH+"Stampe"+File.separator+fileout);
    }catch (Exception e)
    {
      System.out.println(e.getMessage());
      MainWin.showMsgDialog(e.getMessage(),"Errore di Stampa");
      return;
    }
    
    int pagina=1;
    printManager.addNewPage();
    intestazioneVersamenti(pagina, printManager);
    Dichiarazione dic = modello.getDichiarazione();
    String modulo = "00000001";
    int y=690;
    y = testataVersamenti(y, printManager);
    // Every row number up to the highest WW row in module 1 is printed, whereas createFormXV stops
    // counting at the first missing row.
    int righi = dic.maxRigaDaQuadroModulo("WW", modulo);  
    for(int i=1;i<=righi;i++){
            
      // A column header is printed for row 1 and again on every multiple of 17, and a new page
      // starts on each multiple of 17, and before row 1 when rows 1–16 would not fit below the
      // summary. Rows 1–16 therefore share a page, and each later page holds 17 rows (17–33,
      // 34–50, …).
      if(i==1 || i%17==0){
        // Trace: with all eight summary fields present, testataVersamenti uses
        // 25+50+50+50+50+25+25+25 = 300 points and leaves y at 390. Seventeen rows need 17*25 =
        // 425, so row 1 starts a new page.
        if(i%17==0 || y-17*25<0){
          pagina = pagina + 1;
          printManager.addNewPage();
          intestazioneVersamenti(pagina, printManager);
          y=690;
        }
        // On a fresh page the header sits at 665 and the first row at 640, and 17 rows end at 240.
        y=y-25;
        printManager.printText(30, y, "Codice Tributo", 9);
          printManager.printText(130, y, "Tipo Versamento", 9);
          printManager.printText(230, y, "Periodo di riferimento", 9);
          printManager.printText(380, y, "Importo", 9);
          printManager.printText(480, y, "Data Versamento", 9);        
        y=y-25;
      }
      // Five columns are printed; the description column 999 that createFormXV writes is not part
      // of the PDF. Only the amount column 005 gets thousands separators.
      String[] colonne = {"001","002","003","005","006"};
      float[] x = {30f,130f,230f,380f,480f} ;
      for(int index = 0 ; index < colonne.length; index++){        
        String value = dic.prendiValoreCampo("WW"+Util.formNum(3,i)+colonne[index]+modulo);
        if(colonne[index].equals("005")){
          value = Util.aggiungiMigliaia(value);
        }
        printManager.printText(x[index], y, value,9);        
      }
      y=y-25;
      
    }
    
    try{      
      // The document is closed before executeCommand opens it. The exact message "Unable to write
      // PDF file." gets an explanation about a previous printout still being open; any other
      // message is shown as it is.
      printManager.documentClose();//CHIUDO IL DOCUMENTO
      System.out.println( App.ABSOLUTE_PATH+"Stampe"+File.separator+fileout );
      System.out.println("....Fine Stampa" );
      App.getWindow().executeCommand("Stampe"+File.separator+fileout);
    } catch (Exception e) {
      System.out.println(e.getMessage());
      if(e.getMessage().length() > 20 && e.getMessage().equals("Unable to write PDF file.")){
        MainWin.showMsgDialog("Stampa non possibile per errore in scrittura! \n(Controllare che la stampa " +
            "precedente non sia ancora aperta)","Errore di Stampa");
      }else{
        MainWin.showMsgDialog(e.getMessage(),"Errore di Stampa");
      }
    }

  }
  /**
   * Prints each header field WW000000 to WW000007 only if it exists, with its value at x 480.
   * Labels split over two lines use 50 points of height and the others 25. Returns the y where the
   * table may start.
   */
  private int testataVersamenti(int y, PdfLib printManager){
    Dichiarazione dic = modello.getDichiarazione();
    String modulo = "00000001";
    if(dic.esisteCampo("WW000000"+modulo)){
      printManager.printText(30, y, "Dati aggiornati al", 9);
      printManager.printText(480, y, dic.prendiValoreCampo("WW000000"+modulo), 9);
        y=y-25;
    }
    if(dic.esisteCampo("WW000001"+modulo)){
      printManager.printText(30, y, "Eccedenza d'imposta risultante dalla precedente dichiarazione compensata",9);
      y=y-25;
      printManager.printText(30, y, "nel mod.F24",9);
      printManager.printText(480, y, dic.prendiValoreCampo("WW000001"+modulo), 9);
        y=y-25;
    }
    if(dic.esisteCampo("WW000002"+modulo)){
      printManager.printText(30, y, "Eccedenza d'imposta addizionale regionale all'IRPEF risultante",9);
      y=y-25;
      printManager.printText(30, y, "dalla precedente dichiarazione compensata nel mod.F24",9);
      printManager.printText(480, y, dic.prendiValoreCampo("WW000002"+modulo), 9);
        y=y-25;
    }
    if(dic.esisteCampo("WW000003"+modulo)){
      printManager.printText(30, y, "Eccedenza d'imposta addizionale comunale all'IRPEF risultante",9);
      y=y-25;
      printManager.printText(30, y, "dalla precedente dichiarazione compensata nel mod.F24",9);
      printManager.printText(480, y, dic.prendiValoreCampo("WW000003"+modulo), 9);
        y=y-25;
    }
    if(dic.esisteCampo("WW000004"+modulo)){
      printManager.printText(30, y, "Credito d'imposta per il riacquisto della prima casa di cui compensata",9);
      y=y-25;
      printManager.printText(30, y, "nel mod.F24",9);
      printManager.printText(480, y, dic.prendiValoreCampo("WW000004"+modulo), 9);
          y=y-25;
    }            
    if(dic.esisteCampo("WW000005"+modulo)){
      printManager.printText(30, y, "Acconti versati",9);
      printManager.printText(480, y, dic.prendiValoreCampo("WW000005"+modulo), 9);
      y=y-25;
    }
    if(dic.esisteCampo("WW000006"+modulo)){
      printManager.printText(30, y, "Addizionale comunale all'Irpef trattenuta o versata",9);
      printManager.printText(480, y, dic.prendiValoreCampo("WW000006"+modulo), 9);
      y=y-25;
    }
    if(dic.esisteCampo("WW000007"+modulo)){
      printManager.printText(30, y, "Credito d'imposta di cui art. 1, c.2 DL 168/2009 utilizzato in compensazione",9);
      printManager.printText(480, y, dic.prendiValoreCampo("WW000007"+modulo), 9);
      y=y-25;
    }                     
    return y;
  }   
  
  /**
   * Quadro WW is always shown, through createFormXV; every other quadro uses the base showForm and
   * its result.
   */
  protected boolean showForm(String scriptName) {
    String quadro = currentNode.getQuadro().getValue();
    boolean show=true;
    if (quadro.equals("WW"))
      createFormXV();
    else
      show=super.showForm(scriptName);
    return show;
  }
  /**
   * Evita di mostrare finestra di dialogo a seconda del quadro 
   * corrente.
   * 
   * @param quadro quadro corrente.
   */
  public void showWizardFor(String quadro) {
    // Does nothing when the wizard prompt option is off. For AN, RA, RB, RC and RP it clears the
    // waiting state and sets the option to the opposite of DialogCheckBox.getCheckValue(), so a
    // true value switches further prompts off. No wizard is opened here for any quadro.
    if (!App.getWindow().getOptionItems()[App.OPT_ITEM_WIZ_ASK].isSelected())
      return;
    
    if (quadro.equals("AN")
      || quadro.equals("RA")
      || quadro.equals("RB")
      || quadro.equals("RC")
      || quadro.equals("RP")) {
      App.getWindow().setWaiting(false);
      App.getWindow().getOptionItems()[App.OPT_ITEM_WIZ_ASK].setSelected(!DialogCheckBox.getCheckValue());
    }
  }
  
  /**
   * Gestisce le azioni specifiche: conferma o chiusura del pannello F24
   * e apertura dei documenti di aiuto.
   * 
   *@param action comando da eseguire
   */
  protected void specificActions(String action) {
    // The base actions run first, then the local ones. For confermaF24 and chiudiF24 nothing
    // happens while the glass layer is visible. Otherwise the panel method with the same name as
    // the action is called, followed by getEsito.
    super.specificActions(action);
    if (action.equals("confermaF24") || action.equals("chiudiF24")) {
      if(App.getWindow().glassLayer.isVisible()){
        System.out.println("Stoppato..");
        return;
      }
      if (panelF24 != null) {
        App.getWindow().setWaiting(true);
        try {
          Class c = Class.forName("talvalix.BQJBP200.pannelli.PnlMain");
          Method m = c.getMethod(action, new Class[] {});
          m.invoke(panelF24, new Object[] {});
          
          m = c.getMethod("getEsito", new Class[] {});
          boolean esitoF24 = ((Boolean) m.invoke(panelF24, new Object[]{})).booleanValue();
          // A positive outcome ends the form and restores the main container: the help menu
          // command, this controller on back and next, the two-line cancel icon with command
          // "Annulla", the calc button and the toolbar. Clearing panelF24 makes later F24 actions
          // do nothing.
          if (esitoF24) {
            container.end();
            App.getWindow().getJMenuBar().getMenu(4).getItem(2).setActionCommand("HelpQuadro");
                        
            container.getBackButton().addActionListener(this);
            container.getNextButton().addActionListener(this);
            container.getCancelButton().setIcon(
                UIFactory.createTwoRowsTextIcon("  Annulla", "Modifiche", 12));
            container.getCancelButton().setText("");
            container.getCancelButton().setActionCommand("Annulla");
            container.setCalcButtonState(true);
            App.getWindow().updateToolbarAndMenuItems();
            panelF24=null;
          }
          System.out.println("Esito conferma/chiudi F24 = " + esitoF24);
          
        } catch (Exception ex){
          ex.printStackTrace();      
        } finally {
          // The waiting state is cleared in finally, so a reflective failure does not leave the
          // window waiting.
          App.getWindow().setWaiting(false);
        }
      }
    } else if (action.equals("DettagliIQ")) {
      // Each Dettagli action opens a PDF under App.PATH/help through the window's executeCommand.
      // Other actions were already handled by the base class call above.
      App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Quadro_IQ.pdf");
    } else if (action.equals("DettagliRA")) {
      App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Quadro_RA.pdf");
    } else if (action.equals("DettagliRB")) {
      App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Quadro_RB.pdf");
    } else if (action.equals("DettagliRC")) {
      App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Quadro_RC.pdf");
    } else if (action.equals("DettagliRP")) {
      App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Quadro_RP.pdf");
    } else if (action.equals("DettagliIVA")) {
      App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Avvertenze_IVA.pdf");
    } else if (action.equals("DettagliFA")) {
      App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Familiari_a_carico.pdf");
    } else if (action.equals("DettagliRI")) {
      App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Quadro_RI.pdf");
    } else if (action.equals("DettagliRE")) {
      App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Quadro_RE.pdf");
    } else if (action.equals("DettagliRL")) {
      App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Quadro_RL.pdf");
    } else if (action.equals("CodiciEsteri")) {
      App.getWindow().executeCommand(App.PATH + "help" + File.separator
          + "Elenco_codici_paesi_esteri.pdf");
    }
    
  }
  
  /**
   * Restituisce la versione corrente del plug-in F24.
   * 
   * @return la versione corrente del plug-in F24.
   */
  public String versioneF24() {
    // Calls the static getDescrizione of the payment component; any failure returns an empty
    // string.
    String ret = "";
    try{
      Class c = Class.forName("talvalix.BQJBP200.pannelli.PnlMain");
      Method m = c.getMethod("getDescrizione", new Class[]{});
      ret = (String) m.invoke(c, new Object[]{});      
    }catch(Exception e) {
      System.out.println("Versione Plug-in F24 non trovata");
    }
    return ret;
  }
  
  /**
   * Riversa i dati raccolti dal wizard sulla dichiarazione
   * e aggiorna il form corrente.
   * 
   * @param wPath percorso costituito da una serie di step-quadro
   */
  public void wizardData(WizardPath wPath) {
    // The data are written first and the view reloaded afterwards, so the form shows the wizard
    // values; cardModified then marks the declaration as changed.
    decodeWizardPath(wPath);
    container.dataIn(App.getController().getModello().getDichiarazione());
    App.getController().cardModified();
  }
  
  /**
   * Restituisce le specifiche tracciato valide per il controller
   * corrente.
   * 
   * @return le specifiche tracciato valide per il controller
   * corrente.
   */
  protected SpecificheTracciato createSpecifiche() {
    // A new SpecificheUNI10 instance is created on each call.
    return new SpecificheUNI10();
  }
}
