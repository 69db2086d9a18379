/*
 * Parses a fixed-width UNICO PF declaration file made of 1898-character records, each followed by
 * CR LF, and turns its rows into F24 debit, credit and INPS lines. apri checks that the records
 * come in the order A, B, C/I/L, Z. It keeps A, B and Z whole and passes each C-type record to
 * loadRecC, which adds amounts into the righeRecC table seeded by loadListaRighe and closes each
 * module's INPS rows through TrattaFineModulo. postLoad must then run once to apply thresholds,
 * derive acconto rows and fill the totals read by the getters. controlla checks field formats
 * against the layouts from loadStrutture, and chiudi resets everything for the next file.
 */
package talvalix.BQJBP100.areadati;

import zallavo.BQJCB102.config.ListaTributiEntiLocali;
import zallavo.BQJCB102.config.ListaTributiErario;
import zallavo.BQJCB102.config.ListaTributiRegioni;
import zallavo.BQJCB102.strutture.StrTributoEntiLoc;
import zallavo.BQJCB102.strutture.StrTributoErario;
import zallavo.BQJCB102.strutture.StrTributoRegioni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.utility.Stringhe;
import talvalix.utility.Context;

public class FlussoUNICO
  {
  // ***********************************************************
  // Codici Rigo Differenza
  public static final String RIGO_DIFF = "RN034001";
  // Codici Acconto
  public static final String ACCONTO_RM = "RM018001";
  /**
   * ACCONTO_RM above and this code and the two below are codes of rows in righeRecC that postLoad
   * removes when the carica code is "07". Except for ACCONTO_ADD_COM, postLoad also reads each of
   * them as the base from which it derives the first and second acconto rows.
   */
  public static final String ACCONTO_ADD_COM = "RV017007"; 
  public static final String ACCONTO_CM = "CM014001";
  public static final String ACCONTO_RQ = "RQ021002";
  // Codici Variazione 
  public static final String SALDO_IVA = "RX030001";
  // Stati utilizzo WRAPPER
  public static final int CLOSED = 0;
  /**
   * controlla relies on this order of values: a state above OPENED, which can only be CORRECT,
   * makes it return true at once without reading the records again.
   */
  public static final int OPENED = 1;
  public static final int CORRECT = 2;
  
  /**
   * Record length in characters, set by loadStrutture from the A layout. Its field lengths add up
   * to 1898, which matches the 1898 characters apri keeps from each 1900-byte line once the CR LF
   * pair is cut off.
   */
  private int lRec = 0;
  
  /**
   * Static, so one state value is shared by every FlussoUNICO instance; apri, chiudi and controlla
   * change it through the static setStato, and getStato reads it back.
   */
  private static int Stato = CLOSED;
  /**
   * Set by apri(String) only after the stream has been parsed without error; chiudi sets it back
   * to the empty string.
   */
  private String NomeFile = "";
  /**
   * inizialize fills this field with lRec zeros and RecordBase with lRec spaces, so both become
   * 1898 characters long once loadStrutture has run.
   */
  private String NumericDefault = "";
  private String RecordBase = "";
  /**
   * Lazy cache for getCodiceCarica; the empty string means the value has not been read yet from
   * record B.
   */
  private String CodiceCarica = "";
  /**
   * Lazy cache for getTipoFornitore; the empty string means TP_FORN has not been read yet from
   * record A.
   */
  private String TipoFornitore = "";
  /**
   * Set by loadRecC when a variable C field carries a row code that starts with "RU" and is not in
   * righeRecC; apri and chiudi clear it.
   */
  private boolean isRUcompiled = false;  

  // RIGHE-INPS
  private long INPS_TotCreditoMinimale = 0;
  /**
   * This total and INPS_TotCreditoMinimale above add up columns 018 and 021 of every RR002 and
   * RR003 field across all modules, each value scaled by appending "00" before it is added.
   */
  private long INPS_TotDebitoMinimale = 0;
  /**
   * Grows only through addSaldo_AP_Sez2; postLoad adds row RR008006 to it and takes 40% of it for
   * each of the two Section II acconto rows.
   */
  private long INPS_Saldo_AP_Sez2 = 0;  
  /**
   * RigaInps rows built by TrattaFineModulo and postLoad. postLoad sums their calculated amounts
   * by key: keys ending in "_D" count as debit and all other keys count as credit.
   */
  private Vector vRigheINPS = new Vector();
  /**
   * The RR2_* and RR3_* fields hold the values of the current module only. loadRecC fills them,
   * and when the module changes it clears them, but only after TrattaFineModulo has turned them
   * into rows.
   */
  private String RR2_Matr = "";
  private String RR2_IniPer = "";
  private String RR2_FinPer = "";
  private String RR2_DebiEccedMin = "";
  private String RR2_CredEccedMin = "";
  private long RR2_Imponibile = 0;
  private String RR3_Matr = "";
  private String RR3_IniPer = "";
  private String RR3_FinPer = "";
  private String RR3_DebiEccedMin = "";
  private String RR3_CredEccedMin = "";
  private long RR3_Imponibile = 0;

  /**
   * Records A, B and Z are kept whole, exactly as apri read them; field values are cut out of them
   * with the offsets stored in strRecA, strRecB and strRecZ.
   */
  private String RecA = "";
  private String RecB = "";
  private String RecZ = "";

  /**
   * Maps each field name to a strPropsUNI02 holding its start offset, length, format and allowed
   * values for record A; strRecB, strRecC and strRecZ do the same for the other record types.
   */
  private Hashtable strRecA = null;

  private Hashtable strRecB = null;

  private Hashtable strRecC = null;

  /**
   * Holds the same C layout as strRecC, but as {name, strPropsUNI02} pairs in layout order.
   * loadRecC has to walk the fields in sequence, and a Hashtable gives no defined order.
   */
  private Vector vStrRecC = null;

  private Hashtable strRecZ = null;

  /**
   * Module number taken from PROG_MOD of the last C record read. It is 0 before the first record,
   * so the first C record with a nonzero PROG_MOD counts as a module change.
   */
  private int progModulo = 0;

  /**
   * Maps each row code to a strPropsUNI2F24. loadListaRighe seeds it with the known rows, loadRecC
   * fills in their amounts, and postLoad rewrites, removes and adds rows in place.
   */
  private Hashtable righeRecC = new Hashtable();
  
  /**
   * Filled by postLoad from row RR011001; INPS_Credito_Sez2 below is filled from row RR012004.
   * Both use the amounts as already scaled by the threshold step.
   */
  private long INPS_Debito_Sez2 = 0;
  private long INPS_Credito_Sez2 = 0;
  
  // Totali entratate/uscite
  private long CreditoTotale = 0;
  /**
   * CreditoTotale, this field and SecondoAcconto are summed in the last part of postLoad, so they
   * only mean something after postLoad has run.
   */
  private long DebitoTotale = 0;
  private long SecondoAcconto = 0;
  
  // ICI
  private long TotaleIci = 0;
  
  
/**
 * <!-- FlussoUNICO -->
 * Costruttore della classe.
 * <!-- FlussoUNICO -->
 */
public FlussoUNICO ()
  {
  // The constructor only prepares the record layouts and the seed rows; the records themselves
  // arrive later through apri.
  inizialize();
  }
/*---*/
private void TrattaFineModulo()
  {
  // Turns the RR2 and RR3 values gathered for module progModulo into RigaInps rows. apri calls it
  // on the Z record and loadRecC calls it on each module change. When nothing was gathered, as
  // happens for the first C record, neither block runs.
  RigaInps hRigaInps = null;
  String msg = "";
  
  // Righe INPS Sezione I del modulo corrente (rigo RR2)
  if ((RR2_Matr + RR2_IniPer + RR2_FinPer).length() > 0)
    {
    // Left-pads the period to two characters: "3" becomes "003" and then "03", and an empty period
    // becomes "00".
    RR2_IniPer = "00" + RR2_IniPer;
    RR2_IniPer = RR2_IniPer.substring(RR2_IniPer.length() - 2);
    RR2_FinPer = "00" + RR2_FinPer;
    RR2_FinPer = RR2_FinPer.substring(RR2_FinPer.length() - 2);

    // Each non-empty excess column gets its own row. The amounts already carry the two zeros that
    // loadRecC appended.
    if (RR2_CredEccedMin.length() > 0)   // Credito Eccedente il minimale
      {
      hRigaInps = new RigaInps();
      // The "_C" ending makes postLoad count this row as credit, and the "_D" ending on the next
      // row makes it count as debit. progModulo in the key keeps the rows of different modules
      // apart, e.g. "RR_SezI_p2_m2_C".
      hRigaInps.setKey("RR_SezI_p2_m" + progModulo + "_C");
      hRigaInps.setMatricola(RR2_Matr);
      // The reference period is the two-digit period followed by the fixed year, e.g. "03" gives
      // "032009".
      hRigaInps.setRifDa(RR2_IniPer + Integer.toString(2009));
      hRigaInps.setRifA(RR2_FinPer + Integer.toString(2009));
      hRigaInps.setCredito(RR2_CredEccedMin);
      hRigaInps.setDebito("0");
      hRigaInps.setImportoCalcolato(RR2_CredEccedMin);
      hRigaInps.setModificabile(true);
      msg = "Credito derivante da riga RR2.";
      // Only rows from modules other than 1 name their module in the help text, e.g. " (Mod. N.2)"
      // for module 2.
      if (progModulo != 1)
        msg += " (Mod. N." + progModulo + ")";
      hRigaInps.setAiuto(msg);
      getRigheINPS().addElement(hRigaInps);
      }

    if (RR2_DebiEccedMin.length() > 0) // Debito Eccedente il minimale
      {
      hRigaInps = new RigaInps();
      hRigaInps.setKey("RR_SezI_p3_m" + progModulo + "_D");
      hRigaInps.setMatricola(RR2_Matr);
      hRigaInps.setRifDa(RR2_IniPer + Integer.toString(2009));
      hRigaInps.setRifA(RR2_FinPer + Integer.toString(2009));
      hRigaInps.setCredito("0");
      hRigaInps.setDebito(RR2_DebiEccedMin);
      hRigaInps.setImportoCalcolato(RR2_DebiEccedMin);
      // Debit rows are built as not editable, while credit rows and acconto placeholders are
      // editable.
      hRigaInps.setModificabile(false);
      msg = "Debito derivante da riga RR2.";
      if (progModulo != 1)
        msg += " (Mod. N." + progModulo + ")";
      hRigaInps.setAiuto(msg);
      getRigheINPS().addElement(hRigaInps);
      }

    // Two placeholder acconto rows with amount "0" are added when this module has a positive
    // taxable total and the carica code is not "07". Their zero calculated amount adds nothing to
    // the totals summed in postLoad.
    if (RR2_Imponibile > 0 && !getCodiceCarica().equals("07"))        // Somma degli imponibili da RR2
      {
      //Primo acconto
      hRigaInps = new RigaInps();
      hRigaInps.setKey("RR_SezI_ACC1_r2_m" + progModulo + "_D");
      hRigaInps.setMatricola("");
      hRigaInps.setRifDa("01" + Integer.toString(2010));
      hRigaInps.setRifA("12" + Integer.toString(2010));
      hRigaInps.setCredito("0");
      hRigaInps.setDebito("0");
      hRigaInps.setImportoCalcolato("0");
      hRigaInps.setModificabile(true);
      msg = "1° acconto derivante da riga RR2.";
      if (progModulo != 1)
        msg += " (Mod. N." + progModulo + ")";
      hRigaInps.setAiuto(msg);
      getRigheINPS().addElement(hRigaInps);

      //Secondo acconto
      hRigaInps = new RigaInps();
      // The "_ACC2" part of this key is what postLoad looks for when it adds an INPS row's amount
      // to SecondoAcconto.
      hRigaInps.setKey("RR_SezI_ACC2_r2_m" + progModulo + "_D");
      hRigaInps.setMatricola("");
      hRigaInps.setRifDa("01" + Integer.toString(2010));
      hRigaInps.setRifA("12" + Integer.toString(2010));
      hRigaInps.setCredito("0");
      hRigaInps.setDebito("0");
      hRigaInps.setImportoCalcolato("0");
      hRigaInps.setModificabile(true);
      msg = "2° acconto derivante da riga RR2.";
      if (progModulo != 1)
        msg += " (Mod. N." + progModulo + ")";
      hRigaInps.setAiuto(msg);
      getRigheINPS().addElement(hRigaInps);

      }
    }
  /*-------------------------------------*/
  // Righe INPS Sezione I del modulo corrente (rigo RR3)
  if ((RR3_Matr + RR3_IniPer + RR3_FinPer).length() > 0)
    {
    // Uses the same two-digit padding and the same row rules as for RR2, with the RR3 column keys
    // p5 and p6 and the RR3 module values.
    RR3_IniPer = "00" + RR3_IniPer;
    RR3_IniPer = RR3_IniPer.substring(RR3_IniPer.length() - 2);
    RR3_FinPer = "00" + RR3_FinPer;
    RR3_FinPer = RR3_FinPer.substring(RR3_FinPer.length() - 2);

    if (RR3_CredEccedMin.length() > 0)// Credito Eccedente il minimale
      {
      hRigaInps = new RigaInps();
      hRigaInps.setKey("RR_SezI_p5_m" + progModulo + "_C");
      hRigaInps.setMatricola(RR3_Matr);
      hRigaInps.setRifDa(RR3_IniPer + Integer.toString(2009));
      hRigaInps.setRifA(RR3_FinPer + Integer.toString(2009));
      hRigaInps.setCredito(RR3_CredEccedMin);
      hRigaInps.setDebito("0");
      hRigaInps.setImportoCalcolato(RR3_CredEccedMin);
      hRigaInps.setModificabile(true);
      msg = "Credito derivante da riga RR3.";
      if (progModulo != 1)
        msg += " (Mod. N." + progModulo + ")";
      hRigaInps.setAiuto(msg);
      getRigheINPS().addElement(hRigaInps);
      }

    if (RR3_DebiEccedMin.length() > 0)// Debito Eccedente il minimale
      {
      hRigaInps = new RigaInps();
      hRigaInps.setKey("RR_SezI_p6_m" + progModulo + "_D");
      hRigaInps.setMatricola(RR3_Matr);
      hRigaInps.setRifDa(RR3_IniPer + Integer.toString(2009));
      hRigaInps.setRifA(RR3_FinPer + Integer.toString(2009));
      hRigaInps.setCredito("0");
      hRigaInps.setDebito(RR3_DebiEccedMin);
      hRigaInps.setImportoCalcolato(RR3_DebiEccedMin);
      hRigaInps.setModificabile(false);
      msg = "Debito derivante da riga RR3.";
      if (progModulo != 1)
        msg += " (Mod. N." + progModulo + ")";
      hRigaInps.setAiuto(msg);
      getRigheINPS().addElement(hRigaInps);
      }
      
    if (RR3_Imponibile > 0 && !getCodiceCarica().equals("07"))        // Somma degli imponibili da RR3
      {
      //Primo acconto
      hRigaInps = new RigaInps();
      hRigaInps.setKey("RR_SezI_ACC1_r3_m" + progModulo + "_D");
      hRigaInps.setMatricola("");
      hRigaInps.setRifDa("01" + Integer.toString(2010));
      hRigaInps.setRifA("12" + Integer.toString(2010));
      hRigaInps.setCredito("0");
      hRigaInps.setDebito("0");
      hRigaInps.setImportoCalcolato("0");
      hRigaInps.setModificabile(true);
      msg = "1° acconto derivante da riga RR3.";
      if (progModulo != 1)
        msg += " (Mod. N." + progModulo + ")";
      hRigaInps.setAiuto(msg);
      getRigheINPS().addElement(hRigaInps);

      //Secondo acconto
      hRigaInps = new RigaInps();
      hRigaInps.setKey("RR_SezI_ACC2_r3_m" + progModulo + "_D");
      hRigaInps.setMatricola("");
      hRigaInps.setRifDa("01" + Integer.toString(2010));
      hRigaInps.setRifA("12" + Integer.toString(2010));
      hRigaInps.setCredito("0");
      hRigaInps.setDebito("0");
      hRigaInps.setImportoCalcolato("0");
      hRigaInps.setModificabile(true);
      msg = "2° acconto derivante da riga RR3.";
      if (progModulo != 1)
        msg += " (Mod. N." + progModulo + ")";
      hRigaInps.setAiuto(msg);
      getRigheINPS().addElement(hRigaInps);

      }
    }
  }
/*-------------------------------------*/
/**
 * <!-- apri -->
 * Apre la Dichiarazione UNICO PF da InputStream e controlla il formato.
 *
 * @param InBuff InputStream da aprire
 * @exception Exception
 */
public void apri(InputStream InBuff) throws Exception
  {
  // Any state left by an earlier open, complete or not, is reset first.
  chiudi();

  // A null stream is rejected after the reset, so the object is left CLOSED with empty records.
  if (InBuff == null)
    throw new Exception("Apertura Dichiarazione UNICO PF: InputStream obbligatorio.");

  // These counters enforce the order A, B, then one or more C/I/L records, then Z, with A, B and Z
  // each appearing exactly once.
  int cntRecA = 0;
  int cntRecB = 0;
  int cntRecC = 0;
  int cntRecZ = 0;

  isRUcompiled = false;
  // Each read fills a 1900-byte buffer: 1898 data bytes plus the CR LF pair checked below.
  byte line[] = new byte[1900];

  try
    {
    String riga = "", msgErrore = "";

    // The loop runs until the end of the stream. A record whose type is not A, B, C, I, L or Z
    // matches none of the branches below and is skipped without error.
    while (InBuff.read(line) != -1 && msgErrore.equals(""))
      {
      // ogni record termina con CR LF
      if (line[1898] != 0x0D || line[1899] != 0x0A)
        throw new Exception("Apertura Dichiarazione UNICO PF: Lunghezza record non prevista.");

      // The bytes are decoded with the platform default charset and cut to the 1898 characters
      // that the layouts cover.
      riga = new String(line);
      riga = riga.substring(0, 1898);
        
      char tpRec = riga.charAt(0); //controllo sequenza record
      if (tpRec == 'A')
        {
        // A is accepted only as the very first record of the stream.
        if ((cntRecA + cntRecB + cntRecC + cntRecZ) == 0)
          {
          // The whole record is kept; controlla and getContenutoCampo read its fields later
          // through strRecA.
          RecA = riga;
          cntRecA++;
          }
        else
          throw new Exception("Apertura Dichiarazione UNICO PF: Record Fuori Sequenza.");
        } // Fine Tipo A
      //
      else if (tpRec == 'B')
        {
        // B must follow exactly one A and must come before any C or Z record.
        if (cntRecA == 1 && (cntRecB + cntRecC + cntRecZ) == 0)
          {
          RecB = riga;
          cntRecB++;
          }
        else
          throw new Exception("Apertura Dichiarazione UNICO PF: Record Fuori Sequenza.");
        } // Fine Tipo B
      //
      else if (tpRec == 'C' || tpRec == 'I' || 
               tpRec == 'L')
        {
        if (cntRecA == 1 && cntRecB == 1 && cntRecZ == 0)
          {
          loadRecC (riga);
          cntRecC++;
          }
        else
          throw new Exception("Apertura Dichiarazione UNICO PF: Record Fuori Sequenza.");
        } // Fine Tipo C
      else if (tpRec == 'Z')
        {
        // Z needs A, B and at least one C before it and may appear only once. After Z, every
        // further A, B, C-type or Z record throws, while unknown types are still skipped.
        if (cntRecA == 1 && cntRecB == 1 && cntRecC > 0 && cntRecZ == 0)
          {
          // Closes the INPS rows of the last module, because no later module change will trigger
          // TrattaFineModulo for it.
          TrattaFineModulo (); // Gestione ultimo modulo INPS
          RecZ = riga;
          cntRecZ++;
          }
        else
          throw new Exception("Non è possibile creare il Modello F24 per la dichiarazione corrente.");
        } // Fine Tipo Z
      } // Fine WHILE
      
    // This check also rejects a stream that ended early, such as one without a Z record, and an
    // empty stream.
    if (!(cntRecA == 1 && cntRecB == 1 && cntRecC != 0 && cntRecZ == 1))
        throw new Exception("Non è possibile creare il Modello F24 per la dichiarazione corrente.");
      
    // OPENED is set only after the whole stream has passed the checks. On any exception the state
    // stays CLOSED, as left by the chiudi call at the start.
    setStato(OPENED);      
    } // Fine TRY
  catch (Exception e)
    { throw e; }
  }
/*-------------------------------------*/
public void apri(String nf) throws Exception
  {
  // apri(InputStream) calls chiudi again, so the checks below always start from a reset object.
  if (getStato() != CLOSED)
    chiudi();

  if (nf == null)
    throw new Exception("Apri Dichiarazione: Nome File obbligatorio.");

  nf = nf.trim();
  
  // The F24 folder under Context.getRootPath() is created if it is missing; the open fails only if
  // the folder neither exists nor can be created.
  File f = new File(Context.getRootPath() + File.separator + "F24");

  if (f == null || (!f.exists() && !f.mkdirs()))
    throw new Exception("Attenzione! La cartella '" + f.getAbsolutePath() + "' non esiste.\n" +
      "Occorre ripetere l'installazione del software utilizzando l'apposito pacchetto.");

  // The declaration path is used as given; it is not resolved against the root path.
  f = new File(nf);

  if (f == null || !f.exists())
    throw new Exception("Apri Dichiarazione: File '" + nf + "' non trovato.\n" +
      "Prima di procedere alla determinazione del Modello F24\noccorre confermare il Quadro RX.");

  if (!f.canRead())
    throw new Exception("Apri Dichiarazione: Il file non puo' essere letto.");

  FileInputStream InBuff = null;
  try
    {
    // Format errors from apri(InputStream) pass through unchanged; only FileNotFoundException and
    // IOException are replaced by the generic messages below.
    InBuff = new FileInputStream(nf);
    apri(InBuff);
    // NomeFile is set only after parsing succeeded, so it stays empty after a failed open.
    NomeFile = nf;
    }
  catch (FileNotFoundException exnf)
    { throw new Exception("Apri Dichiarazione: File non trovato."); }
  catch (IOException ie)
    { throw new Exception("Apri Dichiarazione: Errore durante la lettura del file."); }
  finally
    {
    // The stream is closed whether parsing succeeded or failed.
    if (InBuff != null)
      InBuff.close();
    }
  } // LOAD END
/*-------------------------------------*/
/**
 * <!-- chiudi -->
 * Reinizializza la classe chiudendo il file aperto azzerando le eventuali strutture dinamiche.
 */
public void chiudi()
  {
  // Resetting progModulo to 0 makes the first C record of the next file start a new module.
  progModulo = 0;
  isRUcompiled = false;
  NomeFile = new String("");

  RecA = new String("");
  RecB = new String("");
  // Rebuilds righeRecC from the seed table, discarding the amounts and rows that loadRecC and
  // postLoad changed, added or removed.
  loadListaRighe();
  RecZ = new String("");
  vRigheINPS = new Vector();

  INPS_TotCreditoMinimale = 0;
  INPS_TotDebitoMinimale = 0;
  RR2_Matr = "";
  RR2_IniPer = "";
  RR2_FinPer = "";
  RR2_DebiEccedMin = "";
  RR2_CredEccedMin = "";
  RR2_Imponibile = 0;
  RR3_Matr = "";
  RR3_IniPer = "";
  RR3_FinPer = "";
  RR3_DebiEccedMin = "";
  RR3_CredEccedMin = "";
  RR3_Imponibile = 0;

  // The state goes back to CLOSED; since Stato is static, every other instance sees this change
  // too.
  setStato(CLOSED);  
  }
/*-------------------------------------*/
/**
 * <!-- controlla -->
 * Controlla che il contenuto di tutti i campi sia corretto.
 *
 * @return boolean Ritorna TRUE se il contenuto della dichiarazione è corretto.
 */
public boolean controlla()
  {
  // Once a check has passed, the state is CORRECT and later calls return true without reading the
  // records again.
  if(getStato() > OPENED) //è tutto ok
    return true;
   
  // Reads RecA, RecB and RecZ, so it expects apri to have succeeded. Every field is checked and
  // each failure is printed, so one call can report several errors before returning false.
  boolean rc = true;
  String range = "", k = "", valore = "";

  strPropsUNI02 strField = null;

  // Fields come out of the Hashtable in no defined order, so the printed messages do not follow
  // the order of the fields in the record.
  Enumeration e = strRecA.keys();
  while (e.hasMoreElements())
    {
    k = (String)e.nextElement();

    strField = (strPropsUNI02)strRecA.get(k);
    range = strField.getValoriAmmessi();
    // Values are trimmed before the checks, so a blank field is compared as the empty string.
    valore = RecA.substring(strField.getInizio(), strField.getInizio() + strField.getLunghezza()).trim();

    // A non-empty allowed-values list takes priority over the format. The value must appear in the
    // list between quotes, e.g. TP_FORN "07" matches "'01','07','10'", and the NU and CF checks
    // below are then skipped.
    if (range.length() > 0)
      {
      if (range.indexOf("'" + valore + "'") == -1)
        {
        System.out.println( "Record A: Valore fuori range nel campo: " + k + "='" + valore + "'");
        rc = false;
        }
      }
    else if (strField.getFormato().equals("NU"))
      {
      // Only the upper-case format "NU" is tested here, and an empty value fails because isNumeric
      // rejects the empty string.
      if (!isNumeric(valore))
        {
        System.out.println( "Record A: Valore non numerico nel campo: " + k + "='" + valore + "'");
        rc = false;
        }
      }
    else if (strField.getFormato().equalsIgnoreCase("CF")) //controllo cod.fisc / partita iva
      {
      // Formats "CF" and "cf" both enter this branch. An 11-character value is checked by
      // Stringhe.checkPartIVA and a 16-character value by Stringhe.checkCodFisc.
      if (valore.trim().length() == 11) //partita iva
        {
        if (!Stringhe.checkPartIVA(valore.trim()))
          {
          System.out.println( "Record A: Valore non corretto nel campo: " + k + "='" + valore + "'");
          rc = false;
          }
        }
      else if (valore.trim().length() == 16) //codice fiscale
        {
        if (!Stringhe.checkCodFisc(valore.trim()))
          {
          System.out.println( "Record A: Valore non corretto nel campo: " + k + "='" + valore + "'");
          rc = false;
          }
        }
      else if (strField.getFormato().equals("cf") && valore.trim().length() == 0)
        { }
      else
        {
        // Any other length fails, except that an empty value is accepted when the format is
        // lower-case "cf".
        System.out.println( "Record A: Valore non corretto nel campo: " + k + "='" + valore + "'");
        rc = false;
        }
      } 
    }
 
  // Record B goes through the same three checks as record A: allowed values first, then NU, then
  // CF.
  Enumeration eB = strRecB.keys();
  while (eB.hasMoreElements())
    {
    k = (String)eB.nextElement();
    strField = (strPropsUNI02)strRecB.get(k);
    
    range = strField.getValoriAmmessi();
    valore = RecB.substring(strField.getInizio(), strField.getInizio() + strField.getLunghezza()).trim();
    
    if (range.length() > 0)
      {
      if (range.indexOf("'" + valore + "'") == -1)
        {
        System.out.println( "Record B: Valore fuori range nel campo: " + k + "='" + valore + "'");
        rc = false;
        }
      }
    else if (strField.getFormato().equals("NU"))
      {
      if (!isNumeric(valore))
        {
        System.out.println( "Record B: Valore non numerico nel campo: " + k + "='" + valore + "'");
        rc = false;
        }
      }
    else if (strField.getFormato().equalsIgnoreCase("CF")) //controllo cod.fisc / partita iva
      {
      if (valore.trim().length() == 11) //partita iva
        {
        if (!Stringhe.checkPartIVA(valore.trim()))
          {
          System.out.println( "Record B: Valore non corretto nel campo: " + k + "='" + valore + "'");
          rc = false;
          }
        }
      else if (valore.trim().length() == 16) //codice fiscale
        {
        if (!Stringhe.checkCodFisc(valore.trim()))
          {
          System.out.println( "Record B: Valore non corretto nel campo: " + k + "='" + valore + "'");
          rc = false;
          }
        }
      else if (strField.getFormato().equals("cf") && valore.trim().length() == 0)
        { }
      else
        {
        System.out.println( "Record B: Valore non corretto nel campo: " + k + "='" + valore + "'");
        rc = false;
        }
      } 
    }

  // C fields are checked through the rows in righeRecC rather than through the raw record.
  strPropsUNI2F24 strRow = null;
  Enumeration eC = righeRecC.keys();
  while (eC.hasMoreElements())
    {
    k = (String)eC.nextElement();
    strRow = (strPropsUNI2F24)righeRecC.get(k);
    valore = strRow.getImporto();
    // Only rows that have a non-zero threshold and a value are tested; the memo rows with
    // threshold 0 may hold any text.
    if (valore.length() > 0 && strRow.getSogliaEURO() != 0 && !isNumeric(valore))
      {
      System.out.println( "Record C: Valore non numerico nel campo: " + k + "='" + valore + "'");
      rc = false;
      }
    }

  // Record Z gets only the allowed-values and NU checks; no CF field is checked in it.
  Enumeration eZ = strRecZ.keys();
  while (eZ.hasMoreElements())
    {
    k = (String)eZ.nextElement();

    strField = (strPropsUNI02)strRecZ.get(k);
    
    range = strField.getValoriAmmessi();
    valore = RecZ.substring(strField.getInizio(), strField.getInizio() + strField.getLunghezza()).trim();
    
    if (range.length() > 0)
      {
      if (range.indexOf("'" + valore + "'") == -1)
        {
        System.out.println( "Record Z: Valore fuori range nel campo: " + k + "='" + valore + "'");
        rc = false;
        }
      }
    else if (strField.getFormato().equals("NU"))
      {
      if (!isNumeric(valore))
        {
        System.out.println( "Record Z: Valore non numerico nel campo: " + k + "='" + valore + "'");
        rc = false;
        }
      }
    }
    
  // The state becomes CORRECT only when every check has passed; a failed check leaves the state
  // unchanged.
  if(rc == true)
    setStato(CORRECT); //valida
  return rc;
  }
/*-------------------------------------*/
/**
 * <!-- getContenutoCampo -->
 * Ritorna il contenuto del campo relativo al tipoRecord e al campo inseriti.
 *
 * @param TpRec tipo di record
 * @param NomeCampo nome campo da cercare nel recod
 * @return String Ritorna il contenuto del campo specificato.
 */
public String getContenutoCampo(char TpRec, String NomeCampo) throws Exception
  {
  // Selects the raw record and its layout map from the record type, then slices the field out of
  // the record.
  String Area = "";
  strPropsUNI02 strField = null;

  // Only A, B and Z can be read here, because C records are not kept whole; 'C' throws like any
  // unknown type.
  switch (TpRec)
    {
    case 'A':
      Area = RecA;
      strField = (strPropsUNI02)strRecA.get(NomeCampo);
      break;
    case 'B':
      Area = RecB;
      strField = (strPropsUNI02)strRecB.get(NomeCampo);
      break;
    case 'Z':
      Area = RecZ;
      strField = (strPropsUNI02)strRecZ.get(NomeCampo);
      break;
    default:
      throw new Exception("UNICO.getContenutoCampo(): Tipo Record '" + TpRec + 
        "' sconosciuto.");
    }

  if (strField != null)
    {
    int inizio = strField.getInizio();
    int fine = inizio + strField.getLunghezza();
    // Returns the raw slice without trimming, e.g. both characters of ALTRI_COD_CARICA at its
    // offset in record B, spaces included.
    return Area.substring(inizio, fine);
    }
    
  // An unknown field name is printed as well as thrown.
  String msg = "UNICO.getContenutoCampo(): Campo '" + NomeCampo + "' sconosciuto nel record '" + TpRec + "'.";
  System.out.println(msg);
  throw new Exception(msg); 
  }
/*-------------------------------------*/
/**
 * <!-- getCrediti -->
 * Ritorna i crediti compilati alla chiusura della Dichiarazione UNICO.
 *
 * @return Vector Ritorna il vettore contenente oggetti di tipo RigaDebitoCredito.
 */
public Vector getCrediti()
  {
  // A new Vector is built on each call from the current righeRecC, in Hashtable order.
  Vector lista = new Vector();

  String k = null;
  strPropsUNI2F24 strRow = null;
  // Reperisco i dati corretti
  Enumeration e = righeRecC.keys();
  while (e.hasMoreElements())
    {
    k = (String)e.nextElement();
    strRow = (strPropsUNI2F24)righeRecC.get(k);
    // Only credit rows (type 'C') in sections E, R or L with a non-blank amount are returned; rows
    // of type 'M' never are.
    if (strRow.getTipo() == 'C' && (strRow.getSezione() == 'E' || strRow.getSezione() == 'R' || strRow.getSezione() == 'L') 
       && strRow.getImporto().trim().length() > 0)
      {
      RigaDebitoCredito riga = new RigaDebitoCredito();
      riga.setCodice(strRow.getCodice());
      riga.setDescrizione(strRow.getDescrizione());
      riga.setTributo(strRow.getTributo());
      riga.setAnno(strRow.getAnno());
      // The "0" prefix turns an empty amount into 0. After postLoad the amount already carries its
      // two appended zeros. Both the declared amount and the typed amount start from the same
      // value.
      riga.setImpDaUnico(Long.parseLong("0" + strRow.getImporto()));
      riga.setImpDigitato(Long.parseLong("0" + strRow.getImporto()));
      riga.setSogliaMinima(strRow.getSogliaEURO());
      // Only the flag 'S' makes the row editable; any other flag makes it read-only.
      if (strRow.getModificabile() == 'S')
        riga.setModificabile(true);
      else
        riga.setModificabile(false);

      lista.addElement(riga);
      }
    }

  return lista;
  }
/*-------------------------------------*/
/**
 * <!-- getDebiti -->
 * Ritorna i debiti compilati alla chiusura della Dichiarazione UNICO.
 *
 * @return Vector Ritorna il vettore contenente oggetti di tipo RigaDebitoCredito.
 */
public Vector getDebiti()
  {
  // Builds a fresh list on each call, like getCrediti, in Hashtable order.
  Vector lista = new Vector();

  String k = null;
  strPropsUNI2F24 strRow = null;

  // Reperisco i dati corretti
  Enumeration e = righeRecC.keys();
  while (e.hasMoreElements())
    {
    k = (String)e.nextElement();
    strRow = (strPropsUNI2F24)righeRecC.get(k);
    // Mirrors getCrediti for debit rows (type 'D'), including the acconto rows that postLoad adds,
    // such as RNACC1 and RNACC2.
    if (strRow.getTipo() == 'D' && (strRow.getSezione() == 'E' || strRow.getSezione() == 'R' || strRow.getSezione() == 'L') 
       && strRow.getImporto().trim().length() > 0)
      {
      RigaDebitoCredito riga = new RigaDebitoCredito();
      riga.setCodice(strRow.getCodice());
      riga.setDescrizione(strRow.getDescrizione());
      riga.setTributo(strRow.getTributo());
      riga.setAnno(strRow.getAnno());
      riga.setImpDaUnico(Long.parseLong("0" + strRow.getImporto()));
      riga.setImpDigitato(Long.parseLong("0" + strRow.getImporto()));
      riga.setSogliaMinima(strRow.getSogliaEURO());
      if (strRow.getModificabile() == 'S')
        riga.setModificabile(true);
      else
        riga.setModificabile(false);
        
      lista.addElement(riga);
      }
    }

  return lista;
  }
/*-------------------------------------*/
public String getNomeFile()
  {
  return NomeFile;
  }
/*-------------------------------------*/
public int getStato()
  {
  return Stato;
  }
/*-------------------------------------*/
private void inizialize()
  {
  // loadStrutture must run first, because it sets lRec, which the loop below uses.
  loadStrutture();
  loadListaRighe();

  // record di default lunghi quanto il tracciato
  for (int i = 0; i < lRec; i++)
    {
    // With lRec at 1898, both defaults end up 1898 characters long, one per record position.
    RecordBase = RecordBase + " ";
    NumericDefault = NumericDefault + "0";
    }
  }
/*-------------------------------------*/
public boolean isErede()
  {
  boolean esito = false;
  try
    {
    // ALTRI_DT_CARICA is an 8-character date read as GGMMAAAA and rearranged to AAAAMM, e.g.
    // "15052010" becomes "201005". Any other trimmed length gives "000000", which makes the
    // comparison below false.
    String DataVariaz = getContenutoCampo('B', "ALTRI_DT_CARICA");
    if (DataVariaz.trim().length() == 8) // da GGMMAAAA ad AAAAMM
      DataVariaz = DataVariaz.substring(4, 8) + DataVariaz.substring(2, 4);
    else
      DataVariaz = "000000";

    // Both strings have six digits, so a text comparison orders them like dates: "201005" >=
    // "201004" is true. The result is true only when the carica code is also "07".
    esito = getCodiceCarica().equals("07") && DataVariaz.compareTo(Integer.toString(2010) + "04") >= 0;
    }
  catch (Exception e)
    {
    // A read failure is printed and the result stays false.
    System.out.println(e.getMessage() == null ? e.toString() : e.getMessage());
    }
  return esito;
  }
/*-------------------------------------*/
private boolean isNumeric(String valore)
  {
  // A null value is not numeric.
  if (valore == null)
    return false;

  int max = valore.length();
  // An empty string is not numeric, so blank NU fields fail controlla, and loadRecC stores an
  // empty value for a blank amount.
  if (max == 0)
    return false;

  // sono ammesse solo cifre, con segno meno facoltativo in prima posizione
  for (int i = 0; i < max; i++)
    {
    // indexOf returns -1 for a character that is not a digit, and such a character is allowed only
    // if it is '-' at index 0. So "-12" passes, while "1-2", "1.5" and " 7" fail.
    if ("0123456789".indexOf(valore.charAt(i)) <= -1 && (valore.charAt(i) != '-' || i != 0))
      return false;
    }
  return true;
  }
/*-------------------------------------*/
public boolean isTitolareIVA()
  {
  try
    {
    // The partita IVA field is trimmed and passed through Stringhe.removeHeadingZeroes. If the
    // result is empty or fails Stringhe.isNumeric, the method answers false.
    String valore = Stringhe.removeHeadingZeroes(getContenutoCampo('B', "CONTR_PIVA").trim());
    if (!Stringhe.isNumeric(valore) || valore.length() <= 0)
      return false;
    return true;
    }
  catch (Exception e)
    {
    // A read error prints its message and the method answers false.
    System.out.println(e.getMessage());
    return false;
    }
  }
/*-------------------------------------*/
private void loadListaRighe()
  {
  // Seed table of the rows the file may fill, keyed by the 8-character row code that loadRecC
  // finds in C fields. Rows of type 'C' or 'D' can reach getCrediti or getDebiti. Rows of type 'M'
  // only carry values such as acconto bases, causali or tributo codes, which postLoad reads and
  // then removes. Judging by postLoad, the long argument is the threshold the scaled amount is
  // compared with (0 keeps the raw text), and the tenth argument is the starting amount, e.g.
  // "nullo".
  strPropsUNI2F24[] strRIGHE = {
    new strPropsUNI2F24('D', "RC004008", "Rigo RC04 Imposta sostitutiva lavoro dipendente", 'E', "1816", '0', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RN042001", "Rigo RN40 Saldo IRPEF", 'E', "4001", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('M', "RN034001", "RIGO DIFFERENZA del QUADRO RN", ' ', "", ' ', "2010", -999999999L, 'S', "", ""),
    new strPropsUNI2F24('C', "RN044002", "Rigo RN44 Residuo credito riacquisto prima casa da RN24", 'E', "6602", '0', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('M', "RN044003", "Rigo RN44 Credito Residuo da RN25", ' ', "", ' ', "", 1L, ' ', "", ""),
    new strPropsUNI2F24('M', "RN044004", "Rigo RN44 Credito Residuo da RN29", ' ', "", ' ', "", 1L, ' ', "", ""),
    new strPropsUNI2F24('D', "RV007001", "Rigo RV07 Addizionale Regionale all'IRPEF", 'R', "3801", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RV015001", "Rigo RV15 Addizionale Comunale all'IRPEF", 'L', "3844", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RV017007", "Rigo RV17 Acconto Addizionale Comunale all'IRPEF", 'L', "3843", 'N', "2010", 1201L, 'S', "", ""),
    new strPropsUNI2F24('M', "CR012001", "memo tipo, valori ammessi 1 o 2", ' ', "", ' ', "", 0L, ' ', "", ""),
    new strPropsUNI2F24('C', "CR012005", "Rigo CR12 Credito residuo", 'E', "CR12", '1', "2009", 1L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX001004", "Rigo RX01 IRPEF", 'E', "4001", '1', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX002004", "Rigo RX02 Addizionale regionale IRPEF", 'R', "3801", '1', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX003004", "Rigo RX03 Addizionale comunale IRPEF", 'L', "3844", '1', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX004004", "Rigo RX04 IVA", 'E', "6099", '1', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX005004", "Rigo RX05 Imposta Sostitutiva di cui al quadro RT", 'E', "1130", '0', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('M', "RX006004", "Rigo RX06 da quardo RM", ' ', "", ' ', "", 1L, ' ', "", ""),
    new strPropsUNI2F24('C', "RX007004", "Rigo RX07 Imp. Sost. di cui al quadro RM Sez. VIII", 'E', "4722", '0', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX008004", "Rigo RX08 Imp. Sost. di cui al quadro RQ Sez. I", 'E', "2728", '1', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX009004", "Rigo RX09 Imp. Sost. di cui al quadro RQ Sez. II", 'E', "1121", '1', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX010004", "Rigo RX10 Imp. Sost. di cui al quadro RQ Sez. III", 'E', "1807", '1', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX011004", "Rigo RX11 Imp. Sost. di cui al quadro RQ Sez. IV", 'E', "1673", '0', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX012004", "Rigo RX12 Imp. Sost. art.13 L.388/2000", 'E', "6763", '0', "2010", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX013004", "Rigo RX13 Imp. Sost. di cui al rigo RC4", 'E', "1816", '0', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX014004", "Rigo RX14 Imp. a credito di cui al quadro CM", 'E', "1800", '0', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX015004", "Rigo RX15 Tassa Etica di cui al rigo RQ21", 'E', "4005", '0', "2009", 1201L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX020005", "Rigo RX20 IVA (a.p.)", 'E', "6099", '1', "2009", 1L, 'S', "", ""),
    new strPropsUNI2F24('M', "RX021005", "Rigo RX21 Contributi Previdenziali (a.p.)", 'I', "", ' ', "", 1L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX022005", "Rigo RX22 Imposta sostitutiva di cui al quadro RT (a.p.)", 'E', "1130", '0', "2009", 1L, 'S', "", ""),
    new strPropsUNI2F24('C', "RX023005", "Rigo RX23 Altre Imposte (a.p.)", 'E', "RX23", '1', "2009", 1L, 'S', "", ""),
    new strPropsUNI2F24('M', "RX023001", "memo tributo per RX023005", ' ', "", ' ', "", 0L, ' ', "", ""),
    new strPropsUNI2F24('C', "RX024005", "Rigo RX24 Altre Imposte (a.p.)", 'E', "RX24", '1', "2009", 1L, 'S', "", ""),
    new strPropsUNI2F24('M', "RX024001", "memo tributo per RX024005", ' ', "", ' ', "", 0L, ' ', "", ""),
    new strPropsUNI2F24('C', "RX025005", "Rigo RX25 Altre Imposte (a.p.)", 'E', "RX25", '1', "2009", 1L, 'S', "", ""),
    new strPropsUNI2F24('M', "RX025001", "memo tributo per RX025005", ' ', "", ' ', "", 0L, ' ', "", ""),
    new strPropsUNI2F24('C', "RX026005", "Rigo RX26 Altre Imposte (a.p.)", 'E', "RX26", '1', "2009", 1L, 'S', "", ""),
    new strPropsUNI2F24('M', "RX026001", "memo tributo per RX026005", ' ', "", ' ', "", 0L, ' ', "", ""),
    new strPropsUNI2F24('D', "RX030001", "Versamento Annuale IVA", 'E', "6099", 'N', "2009", 1034L, 'N', "", ""),
    new strPropsUNI2F24('D', "RM012005", "Rigo RM12 Imposta sostitutiva capitali esteri", 'E', "1242", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('M', "RM012006", "se maggiore di zero ignoro RM012005", ' ', "", ' ', "", 0L, ' ', "0", "0"),
    new strPropsUNI2F24('D', "RM013002", "Rigo RM13 Imposta sostitutiva", 'E', "1239", '0', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RM014002", "Rigo RM14 Acconto tassazione separata", 'E', "4200", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RM016002", "Rigo RM16 Proventi derivanti da depositi a garanzia", 'E', "1245", '0', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RM018005", "Rigo RM18 Saldo Redditi da Imprese Estere", 'E', "4722", '0', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('M', "RM018001", "Totale RM18 per calcolo acconti", ' ', "", ' ', "2010", 5166L, 'S', "", ""),
    new strPropsUNI2F24('D', "RM020021", "Rigo RM20 Acconto T.S. su TFR al 31/12/2000", 'E', "4200", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RM020038", "Rigo RM20 Acconto T.S. su TFR dal 01/01/2001", 'E', "4200", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RM020040", "Rigo RM20 Imposta sostitutiva 11%", 'E', "1714", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RM021002", "Rigo RM21 Acconto T.S. emolumenti arretrati", 'E', "4200", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RM022004", "Rigo RM22 Acconto T.S. indennita' e anticipazione", 'E', "4200", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RM023006", "Rigo RM23 Art.15 comma 11 DL 185/2008", 'E', "1822", '0', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RT018001", "Rigo RT18 Imposta sostitutiva da plusvalenza", 'E', "1100", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('M', "RR011001", "Debito Sezione II", 'I', "", ' ', "", 1L, ' ', "0", "0"),
    new strPropsUNI2F24('M', "RR012004", "Credito Sezione II", 'I', "", ' ', "", 1L, ' ', "0", "0"),
    new strPropsUNI2F24('M', "RR008006", "Saldo anno corrente Sezione II", 'I', "", ' ', "", 1L, ' ', "0", "0"),
    new strPropsUNI2F24('D', "RE005001", "Rigo RE05 Adeguamento studi di settore", 'E', "6494", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RE005003", "Rigo RE05 Maggiorazione studi di settore", 'E', "4726", '0', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('M', "RE022001", "MEMO TIPO, valori ammessi 1 o 2", ' ', "", ' ', "", 0L, ' ', "", ""),
    new strPropsUNI2F24('D', "RE022002", "Rigo RE22 Reddito assoggettato ad imposta sostitutiva", 'E', "RE22", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RF009001", "Rigo RF009001 Maggiore IVA", 'E', "6494", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RF009003", "Rigo RF09 Maggiorazione studi di settore", 'E', "4726", '0', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RG004001", "Rigo RG004001 Maggiore IVA", 'E', "6494", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RG004003", "Rigo RG04 Maggiorazione studi di settore", 'E', "4726", '0', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('M', "RG030001", "MEMO TIPO, valori ammessi 1 o 2", ' ', "", ' ', "", 0L, ' ', "", ""),
    new strPropsUNI2F24('D', "RG030002", "Rigo RG30 Reddito assoggettato ad imposta sostitutiva", 'E', "RG30", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('M', "RE001002", "Rigo RE01 Studi di settore: cause di esclusione", ' ', "", ' ', "", 0L, ' ', "nullo", ""),
    new strPropsUNI2F24('M', "RF001002", "Rigo RF01 Studi di settore: cause di esclusione", ' ', "", ' ', "", 0L, ' ', "nullo", ""),
    new strPropsUNI2F24('M', "RG001002", "Rigo RG01 Studi di settore: cause di esclusione", ' ', "", ' ', "", 0L, ' ', "nullo", ""),
    new strPropsUNI2F24('M', "CM014001", "Rigo CM14 Rigo Differenza", ' ', "", ' ', "", 1L, ' ', "", ""),
    new strPropsUNI2F24('D', "CM018001", "Rigo CM18 Imposta sostitutiva contribuenti minimi", 'E', "1800", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RQ005001", "Rigo RQ05 Imposta sostitutiva Sez. I", 'E', "2728", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RQ009002", "Rigo RQ09 Imposta sostitutiva Sez. II", 'E', "1121", 'N', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RQ010001", "Rigo RQ10 Imposta sostitutiva Sez. II rateale", 'E', "1121", 'N', "2009", 1L, 'N', "", ""),
    new strPropsUNI2F24('D', "RQ014003", "Rigo RQ14 Imposta sostitutiva Sez. III", 'E', "1123", '0', "2009", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RQ015001", "Rigo RQ15 Imposta sostitutiva Sez. III rateale", 'E', "1123", '0', "2009", 1L, 'N', "", ""),
    new strPropsUNI2F24('M', "RQ018001", "Rigo RQ18 col. 1", ' ', "", ' ', "", 1L, ' ', "", ""),
    new strPropsUNI2F24('M', "RQ018002", "Rigo RQ18 col. 2", ' ', "", ' ', "", 1L, ' ', "", ""),
    new strPropsUNI2F24('D', "RQ020002", "Rigo RQ20 Sezione V - Riliq. Imp. Sost. Rimanenze Finali", 'E', "1815", 'N', "2009", 1L, 'N', "", ""),
    new strPropsUNI2F24('M', "RQ021002", "Rigo RQ21 Tassa Etica - base calcolo acconti", ' ', "", 'N', "2010", 1201L, 'N', "", ""),
    new strPropsUNI2F24('D', "RQ021005", "Rigo RQ21 Sezione VI - Tassa Etica", 'E', "4005", 'N', "2009", 1L, 'N', "", "")};

  // A fresh Hashtable with new row objects is built on every call, because the array literal above
  // is rebuilt each time; this gives chiudi unmodified rows.
  righeRecC = new Hashtable();
  int nCod = strRIGHE.length;
  // If a code appeared twice in the table, only its last entry would be kept.
  for (int i = 0; i < nCod; i++)
    righeRecC.put(strRIGHE[i].getCodice(), strRIGHE[i]);
  }
/*-------------------------------------*/
private void loadRecC(String record)
  {
  String k = null;
  strPropsUNI02 strField = null;
  String valore = null;
  strPropsUNI2F24 strRow = null;

  // al cambio di modulo chiudo le righe INPS del modulo precedente
  strField = (strPropsUNI02)strRecC.get("PROG_MOD");
  // PROG_MOD sits at offset 17 with length 8 in the C layout (1 for TP_REC plus 16 for CONTR_CF),
  // e.g. "00000002" parses to 2.
  valore = record.substring(strField.getInizio(), strField.getInizio() + strField.getLunghezza());
  int prMod = Integer.parseInt(valore);
  // On a new module number, the previous module's RR2 and RR3 values are first turned into INPS
  // rows and only then cleared. Swapping these steps would lose the previous module's rows.
  if (prMod != progModulo)
    {
    // For the very first record, progModulo is 0 and the RR values are empty, so this call adds no
    // rows.
    TrattaFineModulo();
    progModulo = prMod;
    RR2_Matr = "";
    RR2_IniPer = "";
    RR2_FinPer = "";
    RR2_DebiEccedMin = "";
    RR2_CredEccedMin = "";
    RR2_Imponibile = 0;
    RR3_Matr = "";
    RR3_IniPer = "";
    RR3_FinPer = "";
    RR3_DebiEccedMin = "";
    RR3_CredEccedMin = "";
    RR3_Imponibile = 0;
    }

  // Walks the fields in layout order. Only fields whose name starts with '*' are variable row
  // fields; the fixed header fields are read here and ignored.
  for (int i = 0; i < vStrRecC.size(); i++)
    {
    Object[] item = (Object[])vStrRecC.elementAt(i);
    k = (String)item[0];
    strField = (strPropsUNI02)item[1];
    valore = record.substring(strField.getInizio(), strField.getInizio() + strField.getLunghezza()).trim();

    // campo variabile: 8 caratteri di codice rigo seguiti dal valore
    if (valore.length() > 0 && k.charAt(0) == '*')
      {
      // A variable field holds an 8-character row code followed by its value, e.g. "RX001004"
      // followed by "1500" gives code "RX001004" and value "1500".
      k = valore.substring(0, 8);
      valore = valore.substring(8).trim();
      // Only codes present in the seed table are stored as rows. Other codes are checked below for
      // the RU, RR002 and RR003 prefixes and are otherwise dropped.
      strRow = (strPropsUNI2F24)righeRecC.get(k);
      if (strRow != null)
        {
        valore = valore.trim();
        // Rows with a threshold get numeric handling: a non-numeric value becomes empty. Rows with
        // threshold 0, such as the memo rows, take the raw text, and the last occurrence wins.
        if (strRow.getSogliaEURO() != 0)
          {
          if (!isNumeric(valore))
            valore = "";
          else if (strRow.getImporto().length() > 0) // sommo all'importo gia' presente
            {
            // A repeated code adds to the amount already stored, e.g. "100" then "250" leaves
            // "350". This lets several fields or modules with the same row code add up; the total
            // is not yet scaled at this point.
            long totale = Long.parseLong(strRow.getImporto());
            totale += Long.parseLong(valore);
            valore = Long.toString(totale);
            }
          }
        // The amount and its working copy get the same value here; postLoad later scales both of
        // them.
        strRow.setImporto(valore);
        strRow.setNewImporto(valore);
        righeRecC.put(k, strRow);
        }
      else if (k.substring(0, 2).equals("RU"))
        isRUcompiled = true;
      else if (k.substring(0, 5).equals("RR002"))
        {
        // RR002 codes that are not in righeRecC are decoded by their last three digits. 002 is the
        // matricola, 004 and 005 are the start and end periods, 018 and 021 add to the minimale
        // totals, 023 and 024 add to the taxable total, and 030 and 034 set the excess debit and
        // credit. Every amount is scaled by appending "00", e.g. "125" becomes 12500, and any
        // other suffix is ignored.
        String info = k.substring(5);
        if (info.equals("002"))
          {
          // A value longer than one character that starts with '+' continues the matricola from an
          // earlier field, e.g. "ABC" then "+DEF" gives "ABCDEF".
          if (valore.trim().length() > 1 && valore.charAt(0) == '+') // continuazione matricola
            valore = RR2_Matr.concat(valore.substring(1));
          RR2_Matr = valore;
          }
        else if (info.equals("004"))
          RR2_IniPer = valore;
        else if (info.equals("005"))
          RR2_FinPer = valore;
        else if (info.equals("018"))
          INPS_TotDebitoMinimale += Long.parseLong(valore + "00");
        else if (info.equals("021"))
          INPS_TotCreditoMinimale += Long.parseLong(valore + "00");
        else if (info.equals("023") || info.equals("024"))
          RR2_Imponibile += Long.parseLong(valore + "00");
        else if (info.equals("030"))
          RR2_DebiEccedMin = valore + "00";
        else if (info.equals("034"))
          RR2_CredEccedMin = valore + "00";
        }
      else if (k.substring(0, 5).equals("RR003"))
        {
        // RR003 codes follow the same scheme and fill the RR3 values. They share the minimale
        // totals with RR2, so those totals gather both rows from every module.
        String info = k.substring(5);
        if (info.equals("002"))
          {
          if (valore.trim().length() > 1 && valore.charAt(0) == '+') // continuazione matricola
            valore = RR3_Matr.concat(valore.substring(1));
          RR3_Matr = valore;
          }
        else if (info.equals("004"))
          RR3_IniPer = valore;
        else if (info.equals("005"))
          RR3_FinPer = valore;
        else if (info.equals("018"))
          INPS_TotDebitoMinimale += Long.parseLong(valore + "00");
        else if (info.equals("021"))
          INPS_TotCreditoMinimale += Long.parseLong(valore + "00");
        else if (info.equals("023") || info.equals("024"))
          RR3_Imponibile += Long.parseLong(valore + "00");
        else if (info.equals("030"))
          RR3_DebiEccedMin = valore + "00";
        else if (info.equals("034"))
          RR3_CredEccedMin = valore + "00";
        }
      }
    }
  }
/*-------------------------------------*/
private void loadStrutture()
  {
  // Builds each layout by adding up the field lengths into start offsets, so the order of each
  // array below is the order of its fields in the record.
  strRecA = new Hashtable();
  strRecB = new Hashtable();
  strRecC = new Hashtable();
  vStrRecC = new Vector();
  strRecZ = new Hashtable();

  // Tracciato record A: nome, lunghezza, formato, valori ammessi
  String[][] strA = {{"TP_REC", "0001", "AN", "'A'"}, {"Filler01", "0014", "an", ""},
    {"COD_FORN", "0005", "AN", "'UNI10'"}, {"TP_FORN", "0002", "NU", "'01','07','10'"},
    {"FORN_CF", "0016", "CF", ""}, {"Filler02", "0483", "an", ""}, {"PROG_TELEM", "0004", "nu", ""},
    {"N_INVII_TELEM", "0004", "nu", ""}, {"CAMPO_UTENTE", "0100", "an", ""}, {"Filler03", "1068", "an", ""},
    {"SPAZIO_RISERVATO", "0200", "an", ""}, {"Filler04", "0001", "AN", "'A'"}};

  // For example, TP_REC gets offset 0, Filler01 offset 1, COD_FORN offset 15 and TP_FORN offset
  // 20. The A lengths total 1898, which becomes lRec.
  int absPos = 0;
  int lun = 0;
  int max = strA.length;
  for (int r = 0; r < max; r++)
    {
    strPropsUNI02 strField = new strPropsUNI02();
    lun = Integer.parseInt(strA[r][1]);
    strField.setInizio(absPos);
    strField.setLunghezza(lun);
    strField.setFormato(strA[r][2]);
    strField.setValoriAmmessi(strA[r][3]);
    // A repeated name replaces the earlier entry in the map, while absPos still advances, so the
    // offsets of the following fields stay correct.
    strRecA.put(strA[r][0], strField);
    absPos += lun;
    }
  // lRec comes from record A alone; the B, C and Z layouts are only compared against it.
  lRec = absPos;

  // Tracciato record B
  String[][] strB = {{"TP_REC", "001", "AN", "'B'"}, {"CONTR_CF", "016", "CF", ""},
    {"PROG_MOD", "008", "NU", "'00000001'"}, {"Spazio_Utente", "003", "an", ""},
    {"Protocollo", "025", "an", ""}, {"Spazio_Utente2", "020", "an", ""},
    {"cf_software_house", "016", "an", ""}, {"FLAG_CONFERMA", "001", "NU", "'0','1'"},
    {"TP_DICH_REDDITI", "001", "NU", "'0','1'"}, {"TP_MODELLO", "001", "NU", "'0','1'"},
    {"TP_DICH_IVA", "001", "NU", "'0','1'"}, {"TP_DICH_RW", "001", "NU", "'0','1'"},
    {"QUADRO_VO", "001", "NU", "'0','1'"}, {"QUADRO_AC", "001", "NU", "'0','1'"},
    {"STUDI_DI_SETTORE", "001", "NU", "'0','1'"}, {"PARAMETRI", "001", "NU", "'0','1'"},
    {"INDICATORI", "001", "NU", "'0','1'"}, {"Filler01", "001", "an", ""}, {"Filler02", "001", "an", ""},
    {"IVA_BASE", "001", "an", ""}, {"DICH_CORR_TERM", "001", "NU", ""}, {"DICH_INT_FAV", "001", "NU", ""},
    {"DICH_INT", "001", "NU", ""}, {"EVENTI_ECCEZIONALI", "001", "NU", "'0','1','2','3','4','5','6','7'"},
    {"CONTR_COGN", "024", "AN", ""}, {"CONTR_NOME", "020", "AN", ""}, {"Filler04", "060", "an", ""},
    {"CONTR_PIVA", "011", "AN", ""}, {"CONTR_TELEFONO", "012", "AN", ""},
    {"CONTR_CELLULARE", "012", "AN", ""}, {"CONTR_EMAIL", "050", "AN", ""},
    {"CONTR_COM_NASC", "040", "AN", ""}, {"CONTR_PROV_NASC", "002", "AN", ""},
    {"CONTR_DT_NASC", "008", "NU", ""}, {"CONTR_SESSO", "001", "AN", "' ','M','F'"},
    {"CONTR_ST_CIV", "001", "nu", "'0','1','2','3','4','5','6','7','8'"}, {"RESID_COM", "040", "AN", ""},
    {"RESID_PROV", "002", "AN", ""}, {"RESID_CAP", "005", "NU", ""}, {"RESID_COD_COM", "004", "AN", ""},
    {"RESID_TIP_INDIR", "020", "AN", ""}, {"RESID_INDIR", "035", "AN", ""},
    {"RESID_CIVICO", "010", "AN", ""}, {"RESID_FRAZIONE", "035", "AN", ""},
    {"RESID_DT_VAR", "008", "NU", ""}, {"RESID_DOM_FISC_DIV", "001", "NU", "'0','1'"},
    {"ISTRUZIONI", "001", "NU", "'0','1'"}, {"Filler06", "006", "an", ""},
    {"RESID_0101_COM", "040", "AN", ""}, {"RESID_0101_PROV", "002", "AN", ""},
    {"RESID_0101_COD_COM", "004", "AN", ""}, {"RESID_3112_COM", "040", "AN", ""},
    {"RESID_3112_PROV", "002", "AN", ""}, {"RESID_3112_COD_COM", "004", "AN", ""},
    {"RESID_010108_COM", "040", "AN", ""}, {"RESID_010108_PROV", "002", "AN", ""},
    {"RESID_010108_COD_COM", "004", "AN", ""}, {"Filler07a", "035", "an", ""},
    {"Filler07b", "005", "an", ""}, {"Filler07c", "008", "an", ""}, {"Filler07d", "008", "an", ""},
    {"LIQ_DATA_INIZIO_IMPOSTA", "008", "an", ""}, {"LIQ_DATA_FINE_IMPOSTA", "008", "an", ""},
    {"LIQ_STATO", "001", "an", ""}, {"Filler07e", "002", "an", ""}, {"Filler07f", "001", "an", ""},
    {"Filler07g", "011", "an", ""}, {"LIQ_ACCETT_ERED_GIAC", "001", "an", ""},
    {"LIQ_VOLONTARIA", "001", "an", ""}, {"Filler07h", "001", "an", ""}, {"Filler07i", "002", "an", ""},
    {"Filler07l", "008", "an", ""}, {"ESTERO_CF", "020", "an", ""}, {"ESTERO_RESID_STATO", "024", "an", ""},
    {"ESTERO_RESID_COD_STATO", "003", "nu", ""}, {"ESTERO_RESID_CONTEA", "024", "an", ""},
    {"ESTERO_RESID_LOCALITA", "024", "an", ""}, {"ESTERO_RESID_INDIR", "035", "an", ""},
    {"ESTERO_RESID_NAZ_EST", "001", "nu", ""}, {"ESTERO_RESID_NAZ_ITA", "001", "nu", ""},
    {"8xMILLE_STATO", "001", "nu", ""}, {"8xMILLE_CATTOLICA", "001", "nu", ""},
    {"8xMILLE_AVVENTISTE", "001", "nu", ""}, {"8xMILLE_ASSEMBLEE", "001", "nu", ""},
    {"8xMILLE_METODISTE", "001", "nu", ""}, {"8xMILLE_EVANGELICA", "001", "nu", ""},
    {"8xMILLE_EBRAICHE", "001", "nu", ""}, {"8xMILLE_NO_SCELTA", "001", "nu", ""},
    {"ANOMALIA", "001", "nu", "'0','1','2','3'"}, {"5xCAMPO1", "001", "nu", ""},
    {"5xCAMPO2", "011", "nu", ""}, {"Filler0", "006", "an", ""}, {"5xCAMPO3", "001", "nu", ""},
    {"5xCAMPO4", "011", "nu", ""}, {"Filler0", "006", "an", ""}, {"5xCAMPO5", "001", "nu", ""},
    {"5xCAMPO6", "011", "nu", ""}, {"Filler0", "006", "an", ""}, {"5xCAMPO7", "001", "nu", ""},
    {"5xCAMPO8", "011", "nu", ""}, {"Filler0", "006", "an", ""}, {"5xCAMPO9", "001", "nu", ""},
    {"5xCAMPO10", "011", "nu", ""}, {"Filler0", "006", "an", ""}, {"5xCAMPO11", "001", "nu", ""},
    {"5xCAMPO12", "001", "nu", ""}, {"5xCAMPO13", "001", "nu", ""}, {"QUADRO_RA", "001", "NU", "'0','1'"},
    {"QUADRO_RB", "001", "NU", "'0','1'"}, {"QUADRO_RC", "001", "NU", "'0','1'"},
    {"QUADRO_RD", "001", "NU", "'0','1'"}, {"QUADRO_RE", "001", "NU", "'0','1'"},
    {"QUADRO_RF", "001", "NU", "'0','1'"}, {"QUADRO_RG", "001", "NU", "'0','1'"},
    {"QUADRO_RH", "001", "NU", "'0','1'"}, {"Filler11", "001", "an", ""}, {"Filler12", "001", "an", ""},
    {"QUADRO_RL", "001", "NU", "'0','1'"}, {"QUADRO_RM", "001", "NU", "'0','1'"},
    {"QUADRO_RN", "001", "NU", "'0','1'"}, {"Filler13", "001", "an", ""},
    {"QUADRO_RP", "001", "NU", "'0','1'"}, {"QUADRO_RQ", "001", "NU", "'0','1'"},
    {"QUADRO_RR", "001", "NU", "'0','1'"}, {"QUADRO_RS", "001", "NU", "'0','1'"},
    {"QUADRO_RT", "001", "NU", "'0','1'"}, {"QUADRO_RU", "001", "NU", "'0','1'"},
    {"QUADRO_RV", "001", "NU", "'0','1'"}, {"QUADRO_RX", "001", "NU", "'0','1'"},
    {"Filler13", "001", "an", ""}, {"Filler14", "001", "an", ""},
    {"QUADRO_FAMIGLIA", "001", "NU", "'0','1'"}, {"QUADRO_CR", "001", "NU", "'0','1'"},
    {"QUADRO_CE", "001", "NU", "'0','1'"}, {"QUADRO_CM", "001", "NU", "'0','1'"},
    {"QUADRO_EC", "001", "NU", "'0','1'"}, {"QUADRO_FC", "001", "NU", "'0','1'"},
    {"Filler15a", "005", "an", ""}, {"QUADRO:NI", "001", "an", ""}, {"Filler15b", "013", "an", ""},
    {"NUMERO_MODULI", "003", "nu", ""}, {"AVVISO_TELEMATICO", "001", "nu", ""},
    {"FIRMA_FLAG", "001", "nu", ""}, {"FLAG_CONF_REDD", "001", "nu", "'0','1'"},
    {"FLAG_CONF_IVA", "001", "nu", "'0','1'"}, {"FLAG_CONF_STUDI", "001", "nu", "'0','1'"},
    {"Filler17", "005", "an", ""}, {"COD_FISC_NOTIF", "016", "an", ""}, {"UFFICIO_NOTIF", "060", "an", ""},
    {"COGN_NOTIF", "024", "an", ""}, {"NOME_NOTIF", "020", "an", ""}, {"COM_NOTIF", "040", "an", ""},
    {"PROV_NOTIF", "002", "an", ""}, {"COD_COM_NOTIF", "004", "an", ""}, {"CAP_NOTIF", "005", "nu", ""},
    {"TIP_NOTIF", "020", "an", ""}, {"IND_NOTIF", "035", "an", ""}, {"CIV_NOTIF", "010", "an", ""},
    {"FRAZ_NOTIF", "035", "an", ""}, {"STATO_NOTIF", "024", "an", ""}, {"COD_STATO_NOTIF", "003", "nu", ""},
    {"FEDERAZ_NOTIF", "024", "an", ""}, {"RESID_NOTIF", "024", "an", ""},
    {"IND_ESTERO_NOTIF", "035", "an", ""}, {"ALTRI_CF", "016", "AN", ""},
    {"ALTRI_COD_CARICA", "002", "NU", ""}, {"ALTRI_DT_CARICA", "008", "NU", ""},
    {"ALTRI_CF_DICHIARANTE", "011", "AN", ""}, {"ALTRI_COGN", "024", "AN", ""},
    {"ALTRI_NOME", "020", "AN", ""}, {"ALTRI_SESSO", "001", "AN", "' ','M','F'"},
    {"ALTRI_DT_NASC", "008", "NU", ""}, {"ALTRI_COM_NASC", "040", "AN", ""},
    {"ALTRI_PROV_NASC", "002", "AN", ""}, {"ALTRI_COM_RESID", "040", "AN", ""},
    {"ALTRI_PROV_RESID", "002", "AN", ""}, {"ALTRI_CAP_RESID", "005", "NU", ""},
    {"ALTRI_INDIR_RESID", "035", "AN", ""}, {"ALTRI_TELEFONO", "012", "an", ""},
    {"DATA_PROCEDURA", "008", "nu", ""}, {"PROCEDURA_NN_TERM", "001", "nu", ""},
    {"DATA_FINE_PROCEDURA", "008", "nu", ""}, {"ACC_ERED_GIAC", "001", "nu", "'0','1','2'"},
    {"FILLER19", "001", "an", ""}, {"INTERMED_CF", "016", "AN", ""}, {"N_ISCRIZ_ALBO_CAF", "005", "nu", ""},
    {"IMPEGNO_TRASM_TELEM", "001", "NU", "'0','1','2'"}, {"RICEZIONE_AVVISO", "001", "nu", ""},
    {"DT_IMPEGNO", "008", "nu", ""}, {"FIRMA_INTERMED", "001", "nu", ""},
    {"RESPONS_CAF_CF", "016", "AN", ""}, {"CAF_VISTO_CF", "011", "cn", ""},
    {"VISTO_PROFESSIONISTA_CF", "016", "AN", ""}, {"FIRMA_VISTO_CONFOR", "001", "nu", ""},
    {"PROFESSIONISTA_CF", "016", "AN", ""}, {"PROFESS_DIVERSO_CF", "016", "AN", ""},
    {"FIRMA_CERTIF_TRIB", "001", "nu", ""}, {"FILLER20", "060", "an", ""},
    {"Spazio_Riservato_al_ST", "020", "an", ""}, {"PROG_PACCO", "007", "nu", ""},
    {"PROG_SEQUENZA", "003", "nu", ""}, {"FILLER18", "005", "an", ""}, {"COD_CENTRO_OP", "001", "an", ""},
    {"FORMATO_ERRATO", "001", "nu", ""}, {"INCOERENZA_DATI", "001", "nu", ""},
    {"SITUAZIONI_PARTIC", "001", "nu", ""}, {"PROT_ID_MOD_ERR", "001", "nu", ""},
    {"DICH_SMARRITA", "001", "nu", ""}, {"FLAG_RAPP_NO_REG", "001", "nu", ""},
    {"Filler21", "012", "an", ""}, {"Filler22", "001", "AN", "'A'"}};

  absPos = 0;
  lun = 0;
  max = strB.length;
  for (int r = 0; r < max; r++)
    {
    strPropsUNI02 strField = new strPropsUNI02();
    lun = Integer.parseInt(strB[r][1]);
    strField.setInizio(absPos);
    strField.setLunghezza(lun);
    strField.setFormato(strB[r][2]);
    strField.setValoriAmmessi(strB[r][3]);
    // Record B repeats names such as "Filler0" and "Filler13". Only their last occurrence can be
    // looked up by name, and the offsets of the other fields are not affected.
    strRecB.put(strB[r][0], strField);
    absPos += lun;
    }
  // A layout whose total differs from lRec is only reported on the console; loading continues
  // regardless.
  if (lRec != absPos)
    System.out.println("Strutture record non allineate");

  // Tracciato record C: i campi che iniziano con '*' contengono codice rigo + valore
  String[][] strC = {{"TP_REC", "0001", "AN", "'C'"}, {"CONTR_CF", "0016", "AN", ""},
    {"PROG_MOD", "0008", "NU", ""}, {"Spazio_Utente", "0003", "an", ""}, {"PROTOCOLLO", "0025", "an", ""},
    {"Spazio_Utente2", "0020", "an", ""}, {"cf_software_house", "0016", "an", ""},
    {"*CAMPO_0001", "0024", "AN", ""}, {"*CAMPO_0002", "0024", "AN", ""}, {"*CAMPO_0003", "0024", "AN", ""},
    {"*CAMPO_0004", "0024", "AN", ""}, {"*CAMPO_0005", "0024", "AN", ""}, {"*CAMPO_0006", "0024", "AN", ""},
    {"*CAMPO_0007", "0024", "AN", ""}, {"*CAMPO_0008", "0024", "AN", ""}, {"*CAMPO_0009", "0024", "AN", ""},
    {"*CAMPO_0010", "0024", "AN", ""}, {"*CAMPO_0011", "0024", "AN", ""}, {"*CAMPO_0012", "0024", "AN", ""},
    {"*CAMPO_0013", "0024", "AN", ""}, {"*CAMPO_0014", "0024", "AN", ""}, {"*CAMPO_0015", "0024", "AN", ""},
    {"*CAMPO_0016", "0024", "AN", ""}, {"*CAMPO_0017", "0024", "AN", ""}, {"*CAMPO_0018", "0024", "AN", ""},
    {"*CAMPO_0019", "0024", "AN", ""}, {"*CAMPO_0020", "0024", "AN", ""}, {"*CAMPO_0021", "0024", "AN", ""},
    {"*CAMPO_0022", "0024", "AN", ""}, {"*CAMPO_0023", "0024", "AN", ""}, {"*CAMPO_0024", "0024", "AN", ""},
    {"*CAMPO_0025", "0024", "AN", ""}, {"*CAMPO_0026", "0024", "AN", ""}, {"*CAMPO_0027", "0024", "AN", ""},
    {"*CAMPO_0028", "0024", "AN", ""}, {"*CAMPO_0029", "0024", "AN", ""}, {"*CAMPO_0030", "0024", "AN", ""},
    {"*CAMPO_0031", "0024", "AN", ""}, {"*CAMPO_0032", "0024", "AN", ""}, {"*CAMPO_0033", "0024", "AN", ""},
    {"*CAMPO_0034", "0024", "AN", ""}, {"*CAMPO_0035", "0024", "AN", ""}, {"*CAMPO_0036", "0024", "AN", ""},
    {"*CAMPO_0037", "0024", "AN", ""}, {"*CAMPO_0038", "0024", "AN", ""}, {"*CAMPO_0039", "0024", "AN", ""},
    {"*CAMPO_0040", "0024", "AN", ""}, {"*CAMPO_0041", "0024", "AN", ""}, {"*CAMPO_0042", "0024", "AN", ""},
    {"*CAMPO_0043", "0024", "AN", ""}, {"*CAMPO_0044", "0024", "AN", ""}, {"*CAMPO_0045", "0024", "AN", ""},
    {"*CAMPO_0046", "0024", "AN", ""}, {"*CAMPO_0047", "0024", "AN", ""}, {"*CAMPO_0048", "0024", "AN", ""},
    {"*CAMPO_0049", "0024", "AN", ""}, {"*CAMPO_0050", "0024", "AN", ""}, {"*CAMPO_0051", "0024", "AN", ""},
    {"*CAMPO_0052", "0024", "AN", ""}, {"*CAMPO_0053", "0024", "AN", ""}, {"*CAMPO_0054", "0024", "AN", ""},
    {"*CAMPO_0055", "0024", "AN", ""}, {"*CAMPO_0056", "0024", "AN", ""}, {"*CAMPO_0057", "0024", "AN", ""},
    {"*CAMPO_0058", "0024", "AN", ""}, {"*CAMPO_0059", "0024", "AN", ""}, {"*CAMPO_0060", "0024", "AN", ""},
    {"*CAMPO_0061", "0024", "AN", ""}, {"*CAMPO_0062", "0024", "AN", ""}, {"*CAMPO_0063", "0024", "AN", ""},
    {"*CAMPO_0064", "0024", "AN", ""}, {"*CAMPO_0065", "0024", "AN", ""}, {"*CAMPO_0066", "0024", "AN", ""},
    {"*CAMPO_0067", "0024", "AN", ""}, {"*CAMPO_0068", "0024", "AN", ""}, {"*CAMPO_0069", "0024", "AN", ""},
    {"*CAMPO_0070", "0024", "AN", ""}, {"*CAMPO_0071", "0024", "AN", ""}, {"*CAMPO_0072", "0024", "AN", ""},
    {"*CAMPO_0073", "0024", "AN", ""}, {"*CAMPO_0074", "0024", "AN", ""}, {"*CAMPO_0075", "0024", "AN", ""},
    {"Filler01", "0008", "AN", ""}, {"Filler02", "0001", "AN", "'A'"}};

  // The C lengths are 89 characters of header, 75 variable fields of 24 characters (1800) and 9
  // characters of filler, which again make 1898.
  absPos = 0;
  lun = 0;
  max = strC.length;
  for (int r = 0; r < max; r++)
    {
    strPropsUNI02 strField = new strPropsUNI02();
    lun = Integer.parseInt(strC[r][1]);
    strField.setInizio(absPos);
    strField.setLunghezza(lun);
    strField.setFormato(strC[r][2]);
    strField.setValoriAmmessi(strC[r][3]);
    strRecC.put(strC[r][0], strField);
    // loadRecC walks this ordered copy, while strRecC answers lookups by name, such as PROG_MOD.
    vStrRecC.addElement(new Object[] {strC[r][0], strField});
    absPos += lun;
    }
  if (lRec != absPos)
    System.out.println("Strutture record non allineate");

  // Tracciato record Z
  String[][] strZ = {{"TP_REC", "0001", "AN", "'Z'"}, {"Filler01", "0014", "an", ""},
    {"N_REC_B", "0009", "NU", ""}, {"N_REC_C", "0009", "NU", ""}, {"N_REC_D", "0009", "NU", ""},
    {"N_REC_L", "0009", "NU", ""}, {"N_REC_S", "0009", "NU", ""}, {"N_REC_T", "0009", "NU", ""},
    {"N_REC_U", "0009", "NU", ""}, {"N_REC_X", "0009", "NU", ""}, {"Filler02", "1810", "an", ""},
    {"Filler03", "0001", "AN", "'A'"}};

  // The Z lengths are 15 characters, eight 9-character counters (72) and 1811 characters of
  // filler, which make 1898.
  absPos = 0;
  lun = 0;
  max = strZ.length;
  for (int r = 0; r < max; r++)
    {
    strPropsUNI02 strField = new strPropsUNI02();
    lun = Integer.parseInt(strZ[r][1]);
    strField.setInizio(absPos);
    strField.setLunghezza(lun);
    strField.setFormato(strZ[r][2]);
    strField.setValoriAmmessi(strZ[r][3]);
    strRecZ.put(strZ[r][0], strField);
    absPos += lun;
    }
  if (lRec != absPos)
    System.out.println("Strutture record non allineate");
  }
/*-------------------------------------*/
 public void printListField (char TipoRecord)
  {
  // Lines are stored by start offset so that they print in record order; an array of size lRec has
  // room for every possible offset.
  String[] stampa = new String[lRec];
  strPropsUNI02 strField = null;

  switch (TipoRecord)
    {
    case 'A':
      Enumeration e = strRecA.keys();
      while (e.hasMoreElements())
        {
        String k = (String)e.nextElement();
        strField = (strPropsUNI02)strRecA.get(k);
        // Positions are printed 1-based and zero-padded to four digits, e.g. offset 15 prints as
        // "0016", and lengths are padded the same way.
        String start = "0000" + Integer.toString(strField.getInizio() + 1);
        start = start.substring(start.length() - 4);
        String lung = "0000" + Integer.toString(strField.getLunghezza());
        lung = lung.substring(lung.length() - 4);
        stampa[strField.getInizio()] = "Record A: Pos=" + start + " Lung=" + lung + " campo=" + k;
        }
      break;
    case 'B':
      Enumeration eB = strRecB.keys();
      while (eB.hasMoreElements())
        {
        String k = (String)eB.nextElement();
        strField = (strPropsUNI02)strRecB.get(k);
        String start = "0000" + Integer.toString(strField.getInizio() + 1);
        start = start.substring(start.length() - 4);
        String lung = "0000" + Integer.toString(strField.getLunghezza());
        lung = lung.substring(lung.length() - 4);
        stampa[strField.getInizio()] = "Record B: Pos=" + start + " Lung=" + lung + " campo=" + k;
        }
      break;
    case 'C':
      Enumeration eC = strRecC.keys();
      while (eC.hasMoreElements())
        {
        String k = (String)eC.nextElement();
        strField = (strPropsUNI02)strRecC.get(k);
        String start = "0000" + Integer.toString(strField.getInizio() + 1);
        start = start.substring(start.length() - 4);
        String lung = "0000" + Integer.toString(strField.getLunghezza());
        lung = lung.substring(lung.length() - 4);
        stampa[strField.getInizio()] = "Record C: Pos=" + start + " Lung=" + lung + " campo=" + k;
        }
      break;
    case 'Z':
      Enumeration eZ = strRecZ.keys();
      while (eZ.hasMoreElements())
        {
        String k = (String)eZ.nextElement();
        strField = (strPropsUNI02)strRecZ.get(k);
        String start = "0000" + Integer.toString(strField.getInizio() + 1);
        start = start.substring(start.length() - 4);
        String lung = "0000" + Integer.toString(strField.getLunghezza());
        lung = lung.substring(lung.length() - 4);
        stampa[strField.getInizio()] = "Record Z: Pos=" + start + " Lung=" + lung + " campo=" + k;
        }
      break;
    }

  // An unknown record type leaves the array empty, so nothing is printed. A name repeated in a
  // layout prints only once, at its last offset.
  for (int i =0; i< lRec; i++)
    {
    if (stampa[i] != null && stampa[i].trim().length() > 0)
      System.out.println(stampa[i]);
    }
  }
/*---*/
private static void setStato (int valore)
  {
  Stato = valore;
  } 
/*-------------------------------------*/
public long getINPS_TotCreditoMinimale()
  {
  return INPS_TotCreditoMinimale;
  }
/*-------------------------------------*/
public long getINPS_TotDebitoMinimale()
  {
  return INPS_TotDebitoMinimale;
  }
/*-------------------------------------*/
public boolean isRUcompiled()
  {
  return isRUcompiled;
  }
/*-------------------------------------*/
public Hashtable getRigheRecC()
  {
  // Returns the live table, not a copy, so changes made by the caller affect getCrediti,
  // getDebiti, controlla and postLoad.
  return righeRecC;
  }
/*-------------------------------------*/
public Vector getRigheINPS()
  {
  // Returns the live Vector that TrattaFineModulo and postLoad append to.
  return vRigheINPS;
  }
/*-------------------------------------*/
public String getCodiceCarica()
  {
  // Read once from ALTRI_COD_CARICA and then cached. Codes other than "00", "02" and "07" are
  // folded into "99", and so is a failed read, e.g. before any record B is loaded; that "99" is
  // cached as well.
  if (CodiceCarica.equals(""))
    {
    try
      {
      CodiceCarica = getContenutoCampo('B', "ALTRI_COD_CARICA");
      if (!(CodiceCarica.equals("00") || CodiceCarica.equals("02") || CodiceCarica.equals("07")))
        CodiceCarica = "99";
      }
    catch (Exception e)
      {
      CodiceCarica = "99";
      }
    }
  return CodiceCarica;
  }
/*-------------------------------------*/
public String getTipoFornitore()
  {
  // Read once from TP_FORN in record A and cached without trimming; a failed read gives "00".
  if (TipoFornitore.equals(""))
    {
    try
      {
      TipoFornitore = getContenutoCampo('A', "TP_FORN");   
      } 
    catch (Exception e)
      {
      TipoFornitore = "00";
      } 
    }
  return TipoFornitore;    
  }
/*-------------------------------------*/
public long getINPS_Saldo_AP_Sez2()
  {
  // Starts at 0 and grows only through addSaldo_AP_Sez2.
  return INPS_Saldo_AP_Sez2; 
  }
/*---*/
public void addSaldo_AP_Sez2(long impDebito)
  {
  // Adds to the Section II balance from which postLoad computes its two acconto rows.
  INPS_Saldo_AP_Sez2 += impDebito;    
  }
/*-------------------------------------*/
public void setProrogaStudiSettore(boolean flag)
  {
  ;
  }
/*-------------------------------------*/
public boolean isProrogaStudiSettore()
  {
  return false;
  }
/*-------------------------------------*/
public void postLoad() throws Exception
  {
  // Expects the unscaled values left by apri, because its first step appends "00" to every amount
  // with a threshold, so it is meant to run once per apri. Its steps run in a fixed order:
  // thresholds, RN difference row, carica "07" removals, studi di settore conditions, acconto
  // rows, tributo and causale updates, INPS rows, and finally totals.
  String K1 = "", K2 = "", K3 = "", valore = "";

  strPropsUNI2F24 UNI2F24 = null;

  String k ="";
  
  // ELIMINO LE RIGHE CON VALORI INFERIORI ALLE SOGLIE PREVISTE
  Enumeration e = getRigheRecC().keys();
  // Removing rows inside this Enumeration works because the keys come from a Hashtable, whose
  // keys() Enumeration does not throw when the table changes.
  while (e.hasMoreElements())
    {
    k = (String)e.nextElement();
    UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(k);
    valore = UNI2F24.getImporto();
    if (valore.length() > 0 && UNI2F24.getSogliaEURO() != 0)
      {
      // Amounts of rows with a threshold are scaled by appending "00" and then compared with the
      // threshold. With threshold 1201, "12" becomes 1200 and is removed, while "13" becomes 1300
      // and stays. Rows with threshold 0 keep their raw text, and empty amounts are left alone.
      valore = valore + "00";
      // Rows seeded with "0" and threshold 1, such as RR011001, become 0 here and are removed
      // unless the file gave them a positive value.
      if (Long.parseLong(valore) < UNI2F24.getSogliaEURO())
        getRigheRecC().remove(k);
      else
        {
        UNI2F24.setImporto(valore);
        UNI2F24.setNewImporto(valore);
        }  
      }
    }
//  
  // RIGO DIFFERENZA QUADRO RN
  long totale = 0;
  // Rigo differenza debito quadro RN
  strPropsUNI2F24 rDiff = (strPropsUNI2F24)getRigheRecC().get(RIGO_DIFF);
  // The RN difference row survives the threshold step for any value above -999999999; e.g. "52" is
  // now 5200, and it is read from the working copy.
  if (rDiff != null)
    totale += Long.parseLong(rDiff.getNewImporto().equals("") ? "0" : rDiff.getNewImporto());
                    
  // The row is kept only when its total is above 5165 after scaling: "52" (5200) stays, while "51"
  // (5100) is removed. Its amount is rewritten from the working copy.
  if (totale > 5165)
    { // Se il Rigo differenza è > soglia, lo inserisco o aggiorno
    if (rDiff == null)
      {
      rDiff = new strPropsUNI2F24('M',
                                  RIGO_DIFF,
                                  "RIGO DIFFERENZA del QUADRO RN",
                                  ' ',
                                  "",
                                  ' ',
                                  Integer.toString(2010),
                                  1L,
                                  'S',
                                  "", "");
      getRigheRecC().put(rDiff.getCodice(), rDiff); // Inserisco rigo differenza
      }
    rDiff.setImporto(Long.toString(totale)); // Aggiorno l'importo
    rDiff.setNewImporto(Long.toString(totale)); // Aggiorno nuovo importo
    }
  else
    { // Se il rigo differenza esiste lo cancello
    if (rDiff != null)
      getRigheRecC().remove(RIGO_DIFF);
    }
    
  // ELIMINAZIONE ACCONTI QUADRI RN, RM, CM, RQ, RV x codice carica 07
  if (getCodiceCarica().equals("07"))
    {
    // For carica "07", the bases of all derived acconti and the RV17 acconto row are removed, so
    // none of the acconto blocks below add rows.
    UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(RIGO_DIFF);
    if (UNI2F24 != null)
      getRigheRecC().remove(RIGO_DIFF);
    UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(ACCONTO_RM);
    if (UNI2F24 != null)
      getRigheRecC().remove(ACCONTO_RM);
    UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(ACCONTO_CM);
    if (UNI2F24 != null)
      getRigheRecC().remove(ACCONTO_CM);
    UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(ACCONTO_ADD_COM);
    if (UNI2F24 != null)
      getRigheRecC().remove(ACCONTO_ADD_COM);
    UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(ACCONTO_RQ);
    if (UNI2F24 != null)
      getRigheRecC().remove(ACCONTO_RQ);     
    }

  /********************* PROROGA STUDI DI SETTORE *********************/
  String quadro_rh = getContenutoCampo('B', "QUADRO_RH");
  // These B fields are read without a try block, so postLoad throws if record B is not loaded.
  String studi_settore = getContenutoCampo('B', "STUDI_DI_SETTORE");
  // Each of the RE, RF and RG codes starts as "00". It becomes the value from the file, or "" when
  // the row kept its seed "nullo" and the matching quadro flag in record B is "1".
  String RE001002 = "00";
  String RF001002 = "00";
  String RG001002 = "00";
  
  // These lookups expect the memo rows to be present: loadListaRighe seeds them, and no earlier
  // step of postLoad removes them.
  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get("RE001002");
  if (UNI2F24.getImporto().equals("nullo"))
    {
    String valoreCampoRE = getContenutoCampo('B', "QUADRO_RE");
    if (valoreCampoRE.trim().equals("1")) // compilato quadro RE
      RE001002 = "";
    }
  else
    RE001002 = UNI2F24.getImporto();
  // Each memo row is removed once read, so these rows never reach the F24 lists.
  getRigheRecC().remove("RE001002");
  
  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get("RF001002");
  if (UNI2F24.getImporto().equals("nullo"))
    {
    String valoreCampoRF = getContenutoCampo('B', "QUADRO_RF");
    if (valoreCampoRF.trim().equals("1")) // compilato quadro RF
      RF001002 = "";
    }
  else
    RF001002 = UNI2F24.getImporto();
  getRigheRecC().remove("RF001002");
  
  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get("RG001002");
  if (UNI2F24.getImporto().equals("nullo"))
    {
    String valoreCampoRG = getContenutoCampo('B', "QUADRO_RG");
    if (valoreCampoRG.trim().equals("1")) // compilato quadro RG
      RG001002 = "";
    }
  else
    RG001002 = UNI2F24.getImporto();
  getRigheRecC().remove("RG001002");
  
  // verifico se il contribuente è titolare PIVA
  if (isTitolareIVA())         
    {
    // quadro studi di settore compilato
    if (studi_settore.trim().equals("1"))
      {
      // With studi di settore compiled, setProrogaStudiSettore(true) is called when any of the
      // three codes is "" or one of 02, 05, 06, 07, 09 or 12. Without it, the codes 01, 10 and 11
      // trigger the call. Without a partita IVA, only a compiled quadro RH triggers it.
      if ((RE001002.equals("") || RF001002.equals("") || RG001002.equals(""))
          || (RE001002.equals("02") || RF001002.equals("02") || RG001002.equals("02")) 
          || (RE001002.equals("05") || RF001002.equals("05") || RG001002.equals("05")) 
          || (RE001002.equals("06") || RF001002.equals("06") || RG001002.equals("06")) 
          || (RE001002.equals("07") || RF001002.equals("07") || RG001002.equals("07")) 
          || (RE001002.equals("09") || RF001002.equals("09") || RG001002.equals("09")) 
          || (RE001002.equals("12") || RF001002.equals("12") || RG001002.equals("12"))) 
          {
          setProrogaStudiSettore(true);
          }
      }
    // quadro studi di settore non compilato 
    else
      {
      if (RE001002.equals("01") || RF001002.equals("01") || RG001002.equals("01") 
          || RE001002.equals("10") || RF001002.equals("10") || RG001002.equals("10") 
          || RE001002.equals("11") || RF001002.equals("11") || RG001002.equals("11"))
        {
        setProrogaStudiSettore(true);
        }   
      }
    }
  // contribuente non titolare PIVA
  else
    {
    if (quadro_rh.trim().equals("1")) // compilato quadro RH
      setProrogaStudiSettore(true);
    }  
    
  /*******************************************************************/
  
  // ACCONTO RN
  String accDescr = "";
  // These strings start at "0" so that, when no first acconto is created, the subtraction below
  // leaves the whole amount to the second row.
  String sImpAcc1 = "0";
  String sImpAcc2 = "0";

  // The RN difference row that survived (above 5165 and not removed for carica "07") is the base
  // of the IRPEF acconti, and it is removed after use.
  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(RIGO_DIFF);
  if (UNI2F24 != null) // genero i due acconti
    {
    valore = UNI2F24.getImporto();
    if (valore.length() > 0)
      {
      long importo = Long.parseLong("0" + valore);
      if (importo > 0)
        {
        // The base is cut to 99% and rounded. From 25752 up it is split into a first acconto of
        // 40% and a second acconto with the rest, e.g. 100000 gives 99000, then 39600 and 59400.
        // Below 25752 only RNACC2 is added, carrying the whole amount and the November
        // description, e.g. 20000 gives 19800.
        importo = Math.round(importo * 0.99);
        accDescr = "Acconto IRPEF di novembre";
        if (importo >= 25752)
          {
          sImpAcc1 = Long.toString(Math.round(importo * 0.4));

          UNI2F24 = new strPropsUNI2F24('D',
                                        "RNACC1",
                                        "Primo acconto IRPEF",
                                        'E',
                                        "4033",
                                        'N',
                                        Integer.toString(2010),
                                        103L,
                                        'S',
                                        sImpAcc1,
                                        sImpAcc1);

          // The derived rows are added after the threshold step, so their threshold of 103 is not
          // applied to them here.
          getRigheRecC().put(UNI2F24.getCodice(), UNI2F24);
          accDescr = "Secondo acconto IRPEF";
          }

        // Subtracting the first acconto, instead of taking 60%, makes the two rows add up exactly
        // to the rounded base, e.g. 99001 gives 39600 and 59401.
        sImpAcc2 = Long.toString(importo - Long.parseLong("0" + sImpAcc1));

        UNI2F24 = new strPropsUNI2F24('D',
                                      "RNACC2",
                                      accDescr,
                                      'E',
                                      "4034",
                                      '0',
                                      Integer.toString(2010),
                                      103L,
                                      'S',
                                      sImpAcc2,
                                      sImpAcc2);

        getRigheRecC().put(UNI2F24.getCodice(), UNI2F24);
        }
      }

    // The RN difference row is removed whether or not any acconto row was produced from it.
    getRigheRecC().remove(RIGO_DIFF); //cancella il rigo differenza rn
    } // Fine Acconto IRPEF

  // ACCONTO RM
  sImpAcc1 = "0";
  sImpAcc2 = "0";

  // The RM018001 base gets the same 99% cut and 40/60 split, producing RMACC1 and RMACC2, or
  // RMACC2 alone below 25752.
  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(ACCONTO_RM);
  if (UNI2F24 != null)
    {
    valore = UNI2F24.getImporto();
    if (valore.length() > 0)
      {
      long importo = Long.parseLong("0" + valore);
      if (importo > 0)
        {
        importo = Math.round(importo * 0.99);
        accDescr = "Acconto Redditi da Imprese Estere di novembre";
        if (importo >= 25752)
          {
          sImpAcc1 = Long.toString(Math.round(importo * 0.4));

          UNI2F24 = new strPropsUNI2F24('D',
                                        "RMACC1",
                                        "Primo acconto Redditi da Imprese Estere",
                                        'E',
                                        "4723",
                                        '0',
                                        Integer.toString(2010),
                                        103L,
                                        'S',
                                        sImpAcc1,
                                        sImpAcc1);

          getRigheRecC().put(UNI2F24.getCodice(), UNI2F24);
          accDescr = "Secondo acconto Redditi da Imprese Estere";
          }

        sImpAcc2 = Long.toString(importo - Long.parseLong("0" + sImpAcc1));

        UNI2F24 = new strPropsUNI2F24('D',
                                      "RMACC2",
                                      accDescr,
                                      'E',
                                      "4724",
                                      '0',
                                      Integer.toString(2010),
                                      103L,
                                      'S',
                                      sImpAcc2,
                                      sImpAcc2);

        getRigheRecC().put(UNI2F24.getCodice(), UNI2F24);
        }
      }

    getRigheRecC().remove(ACCONTO_RM); //cancella l'acconto rm
    } // Fine Acconto RM

  // ACCONTO CM
  accDescr = "";
  sImpAcc1 = "0";
  sImpAcc2 = "0";

  // CM014001 gets the same split and is skipped again for carica "07". Unlike the other bases it
  // is not removed here, but as a row of type 'M' it never reaches getCrediti or getDebiti.
  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(ACCONTO_CM);
  if (!getCodiceCarica().equals("07") && UNI2F24 != null) // NO ACCONTO se codice carica 07
    {
    valore = UNI2F24.getImporto();
    if (valore.length() > 0)
      {
      long importo = Long.parseLong("0" + valore);
      if (importo > 0)
        {
        importo = Math.round(importo * 0.99);
        accDescr = "Acconto 'Contribuenti Minimi' rata unica";
        if (importo >= 25752)
          {
          sImpAcc1 = Long.toString(Math.round(importo * 0.4));

          UNI2F24 = new strPropsUNI2F24('D',
                                        "CMACC1",
                                        "Primo acconto 'Contribuenti Minimi'",
                                        'E',
                                        "1798",
                                        'S',
                                        Integer.toString(2010),
                                        103L,
                                        'S',
                                        sImpAcc1,
                                        sImpAcc1);

          getRigheRecC().put(UNI2F24.getCodice(), UNI2F24);
          accDescr = "Secondo acconto 'Contribuenti Minimi'";
          }

        sImpAcc2 = Long.toString(importo - Long.parseLong("0" + sImpAcc1));

        UNI2F24 = new strPropsUNI2F24('D',
                                      "CMACC2",
                                      accDescr,
                                      'E',
                                      "1799",
                                      '0',
                                      Integer.toString(2010),
                                      103L,
                                      'S',
                                      sImpAcc2,
                                      sImpAcc2);

        getRigheRecC().put(UNI2F24.getCodice(), UNI2F24);
        }
      }
    } // Fine ACCONTO CM

  // *************
  // Gestione tributi nei campi x quadro altre imposte RX23,RX24,RX25,RX26
  for (int i = 23; i <= 26; i++)
    {
    // For each of RX23 to RX26, memo row RX0nn001 holds the tributo code and row RX0nn005 holds
    // the amount; for i = 23 the keys are "RX023001" and "RX023005".
    K1 = "RX0" + Integer.toString(i) + "001";
    K2 = "RX0" + Integer.toString(i) + "005";
    // provengo dal rigo unico.rx23 con il tributo
    UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(K1);
    if (UNI2F24 != null)
      {
      valore = UNI2F24.getImporto();
      if (valore.length() > 0)
        {
        // getSezione returns E, R or L from the first tributo list that knows the code. It throws,
        // ending postLoad, if the code is unknown or cannot be used for a credit.
        char sez = getSezione(valore, "RX0" + Integer.toString(i));
        // getRateazione gives 'N' when the tributo's period type begins with "NNMM"; on these rows
        // that 'N' is stored as '1', and any other result stays '0'.
        char rate = getRateazione(valore);
        UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(K2);
        if (UNI2F24 != null) // aggiorno la riga corretta con riga std rxxx005
          {
          UNI2F24.setTributo(valore);
          if (rate == 'N')
            rate = '1';
          UNI2F24.setRate(rate);
          UNI2F24.setSezione(sez);
          }
        }
      else         
        getRigheRecC().remove(K2);
      // The memo row is removed in every case. When the tributo code is empty, the amount row
      // RX0nn005 is removed as well.
      getRigheRecC().remove(K1); // elimino riga unico rxxx
      }
    else
      {
      // A missing memo row is printed as a warning and its amount row is removed, so no row is
      // left without a tributo.
      System.out.println("Chiave obbligatoria '" + K1 + "' non trovata nell'elenco righe.");
      getRigheRecC().remove(K2);
      } 
    }

  /************************************************************************************************
  Gestione tributi nei campi x quadro RE e RG :
  RE022002: causale ‘1’ : 4025; causale ‘2’ : 4026
  RG030002: causale ‘1’ : 4025; causale ‘2’ : 4026 ****************/

  String descr = "";
  // Loop index 0 handles RE22 and index 1 handles RG30, following the same pattern: a memo row
  // with the causale, an amount row to update, and the label used in descriptions.
  for (int i = 0; i < 2; i++)
    {
    if (i == 0)
      {
      K1 = "RE022001";
      K2 = "RE022002";
      K3 = "RE22";
      }
    else if (i == 1)
      {
      K1 = "RG030001";
      K2 = "RG030002";
      K3 = "RG30";
      }

    // provengo dal rigo unico.re22 (rg30) con la causale
    UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(K1);
    // A missing memo row or an empty causale removes the amount row too, so no F24 line is
    // produced without a tributo.
    if (UNI2F24 != null)
      {
      valore = UNI2F24.getImporto();
      if (valore.length() > 0)
        {
        char rate = '0';
        if (valore.equals("1"))
          {
          valore = "4025";
          rate = 'N';
          descr = "Rigo " + K3 + " Nuove iniziative";
          }
        else if (valore.equals("2"))
          {
          valore = "4026";
          rate = 'N';
          descr = "Rigo " + K3 + " Attività marginali";
          }
        else
          {
          // An unrecognised causale still updates the amount row, with tributo "????", rate '0'
          // and a description quoting the value, e.g. "Valore in RE022001 sconosciuto (3).".
          descr = "Valore in " + K1 + " sconosciuto (" + valore + ").";
          valore = "????";
          }

        UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(K2);
        if (UNI2F24 != null) // aggiorno la riga corretta
          {
          UNI2F24.setTributo(valore);
          UNI2F24.setRate(rate);
          UNI2F24.setDescrizione(descr);
          }
        getRigheRecC().remove(K1); // elimino riga unico re022001 (rg030001)
        }
      else
        { 
        getRigheRecC().remove(K2); //valore assente, cancello rigo st e rigo unico
        getRigheRecC().remove(K1); 
        }
      }
    else
      { 
      getRigheRecC().remove(K2); //non esiste riga unico, quindi cancello rigo st
      getRigheRecC().remove(K1); 
      }
    }

  /************************************************************************************************
  Gestione tributi nei campi x quadro CR:
  CR012001: causale ‘1’ : 6790; causale ‘2’ : 6785 */

  descr = "";
  
  // CR12 follows the RE22 pattern, except that both known causali keep rate '0'.
  K1 = "CR012001";
  K2 = "CR012005";
  K3 = "CR12";

  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(K1);
  if (UNI2F24 != null)
    {
    valore = UNI2F24.getImporto();
    if (valore.length() > 0)
      {
      char rate = '0';
      if (valore.equals("1"))
        {
        valore = "6790";
        rate = '0';
        descr = "Rigo " + K3 + " Credito Euroritenuta";
        }
      else if (valore.equals("2"))
        {
        valore = "6785";
        rate = '0';
        descr = "Rigo " + K3 + " Credito soci qualificati";
        }
      else
        {
        descr = "Valore in " + K1 + " sconosciuto (" + valore + ").";
        valore = "????";
        }

      UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(K2);
      if (UNI2F24 != null) // aggiorno la riga corretta
        {
        UNI2F24.setTributo(valore);
        UNI2F24.setRate(rate);
        UNI2F24.setDescrizione(descr);
        }
        
      getRigheRecC().remove(K1); // elimino riga unico cr012001
      }
    else
      {
      getRigheRecC().remove(K2);
      getRigheRecC().remove(K1);
      }
    }
  else
    {
    getRigheRecC().remove(K2);
    getRigheRecC().remove(K1);
    }

  /*****************************************************************************
   <RM012006> se maggiore di zero cancello rigo <RM012005> */

  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get("RM012006");
  // RM012006 is seeded with "0" and threshold 0, so the threshold step neither scales nor removes
  // it. A positive value removes the RM012005 debit row.
  if (UNI2F24 != null)
    {
    valore = UNI2F24.getImporto();
    if (valore.length() > 0)
      if (Long.parseLong("0" + valore) > 0)
        getRigheRecC().remove("RM012005");
    getRigheRecC().remove("RM012006"); // elimino memo unico
    }

  /*****************************************************************************
  se <RQ010001> è maggiore di zero elimino rigo st RQ009002 */

  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get("RQ010001");
  // RQ010001 and RQ015001 were already scaled in the threshold step; a positive amount in either
  // one removes the matching row RQ009002 or RQ014003.
  if (UNI2F24 != null && Long.parseLong("0" + UNI2F24.getImporto()) > 0)
    getRigheRecC().remove("RQ009002");

  /*****************************************************************************
   se <RQ015001> è maggiore di zero elimino rigo st RQ014003 */

  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get("RQ015001");
  if (UNI2F24 != null && Long.parseLong("0" + UNI2F24.getImporto()) > 0)
    getRigheRecC().remove("RQ014003");
    
  // ACCONTO TASSA ETICA
  accDescr = "";
  sImpAcc1 = "0";
  sImpAcc2 = "0";

  // The RQ021002 base gets the same 99% cut and 40/60 split, producing RQACC1 and RQACC2, or
  // RQACC2 alone below 25752.
  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get(ACCONTO_RQ);
  if (UNI2F24 != null)
    {
    valore = UNI2F24.getImporto();
    if (valore.length() > 0)
      {
      long importo = Long.parseLong("0" + valore);
      if (importo > 0)
        {
        importo = Math.round(importo * 0.99);
        accDescr = "Acconto TASSA ETICA di novembre";
        if (importo >= 25752)
          {
          sImpAcc1 = Long.toString(Math.round(importo * 0.4));

          UNI2F24 = new strPropsUNI2F24('D',
                                        "RQACC1",
                                        "Primo acconto TASSA ETICA",
                                        'E',
                                        "4003",
                                        'N',
                                        Integer.toString(2010),
                                        103L,
                                        'S',
                                        sImpAcc1,
                                        sImpAcc1);

          getRigheRecC().put(UNI2F24.getCodice(), UNI2F24);
          accDescr = "Secondo acconto TASSA ETICA";
          }

        sImpAcc2 = Long.toString(importo - Long.parseLong("0" + sImpAcc1));

        UNI2F24 = new strPropsUNI2F24('D',
                                      "RQACC2",
                                      accDescr,
                                      'E',
                                      "4004",
                                      '0',
                                      Integer.toString(2010),
                                      103L,
                                      'S',
                                      sImpAcc2,
                                      sImpAcc2);

        getRigheRecC().put(UNI2F24.getCodice(), UNI2F24);
        }
      }

    getRigheRecC().remove(ACCONTO_RQ); //cancella la base acconti rq
    } // Fine Acconto Tassa Etica

  RigaInps hRigaInps = null;
  // riga con credito minimale
  if (getINPS_TotCreditoMinimale() > 0)
    {
    // A single credit row for the total of column 021 over all modules. Its key does not end in
    // "_D", so the totals below count it as credit.
    hRigaInps = new RigaInps();
    hRigaInps.setKey("RR_SezI_minimale_C");
    hRigaInps.setMatricola("");
    hRigaInps.setRifDa("01" + Integer.toString(2009));
    hRigaInps.setRifA("12" + Integer.toString(2009));
    hRigaInps.setCredito(Long.toString(getINPS_TotCreditoMinimale()));
    hRigaInps.setDebito("0");
    hRigaInps.setImportoCalcolato(Long.toString(getINPS_TotCreditoMinimale()));
    hRigaInps.setModificabile(true);
    hRigaInps.setAiuto("Credito derivante dal Reddito Minimale");
    getRigheINPS().addElement(hRigaInps);
    }

  // Saldi Sezione II INPS
  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get("RR011001");
  // The Section II rows are of type 'M', so they reach the F24 only through these totals and the
  // acconto rows below.
  if (UNI2F24 != null)
    {
    if (UNI2F24.getImporto().length() > 0)
      INPS_Debito_Sez2 += Long.parseLong("0" + UNI2F24.getImporto());
    }
  
  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get("RR012004");
  if (UNI2F24 != null)
    {
    if (UNI2F24.getImporto().length() > 0)
      INPS_Credito_Sez2 += Long.parseLong("0" + UNI2F24.getImporto());
    }

  UNI2F24 = (strPropsUNI2F24)getRigheRecC().get("RR008006");
  if (UNI2F24 != null)
    {
    if (UNI2F24.getImporto().length() > 0)
      addSaldo_AP_Sez2(Long.parseLong("0" + UNI2F24.getImporto()));
    }

  String impCalc = "";
  // acconti Sezione II solo se codice carica diverso da 07
  if (!getCodiceCarica().equals("07") && getINPS_Saldo_AP_Sez2() > 0)
    { 
    // Each of the two acconti is 40% of the Section II balance, rounded, e.g. a balance of 12345
    // gives 4938.
    long TOT_ACC_INPS = Math.round(getINPS_Saldo_AP_Sez2() * 0.4); //calcolo singolo per ogni acconto
    impCalc = Long.toString(TOT_ACC_INPS);

    hRigaInps = new RigaInps();
    hRigaInps.setKey("RR_SezII_ACC1_D");
    hRigaInps.setCausale("");
    hRigaInps.setMatricola("");
    hRigaInps.setRifDa("01" + Integer.toString(2010));
    hRigaInps.setRifA("12" + Integer.toString(2010));
    hRigaInps.setDebito(impCalc);
    hRigaInps.setCredito("0");
    hRigaInps.setImportoCalcolato(impCalc);
    hRigaInps.setModificabile(true);
    hRigaInps.setAiuto("1° acconto derivante da riga RR7.");
    getRigheINPS().addElement(hRigaInps);
 
    // Computed again from the same unchanged balance, so the second acconto always equals the
    // first.
    TOT_ACC_INPS = Math.round(getINPS_Saldo_AP_Sez2() * 0.4); //calcolo singolo per ogni acconto
    impCalc = Long.toString(TOT_ACC_INPS);

    hRigaInps = new RigaInps();
    hRigaInps.setKey("RR_SezII_ACC2_D");
    hRigaInps.setCausale("");
    hRigaInps.setMatricola("");
    hRigaInps.setRifDa("01" + Integer.toString(2010));
    hRigaInps.setRifA("12" + Integer.toString(2010));
    hRigaInps.setDebito(impCalc);
    hRigaInps.setCredito("0");
    hRigaInps.setImportoCalcolato(impCalc);
    hRigaInps.setModificabile(true);
    hRigaInps.setAiuto("2° acconto derivante da riga RR7.");
    getRigheINPS().addElement(hRigaInps);
    }
    
  /***TOTALI CREDITI E DEBITI ***************************************************/
  RigaInps hRiga = null;
      
  // INPS rows are split by key. Keys ending in "_D" add to DebitoTotale, and those that also
  // contain "_ACC2" add to SecondoAcconto; all other keys add to CreditoTotale.
  for (int i = 0; i < getRigheINPS().size(); i++)
    {
    hRiga = (RigaInps)getRigheINPS().elementAt(i);
    k = hRiga.getKey();
        
    if (k.endsWith("_D"))
      {
      // The "0" prefix turns an empty calculated amount into 0.
      DebitoTotale += Long.parseLong("0" + hRiga.getImportoCalcolato());        
        
      if (k.indexOf("_ACC2") > -1) //secondo acconto
        SecondoAcconto += Long.parseLong("0" + hRiga.getImportoCalcolato());  
      }
    else
      CreditoTotale += Long.parseLong("0" + hRiga.getImportoCalcolato());
    }
  // getCrediti and getDebiti rebuild their lists from righeRecC on every call, so these loops see
  // the rows exactly as the steps above left them.
  for (int i = 0; i < getCrediti().size(); i++)
    {
    RigaDebitoCredito attributiRiga = (RigaDebitoCredito)getCrediti().elementAt(i);
    CreditoTotale += attributiRiga.getImpDaUnico();
    }
    
  for (int i = 0; i < getDebiti().size(); i++)
    {
    RigaDebitoCredito attributiRiga = (RigaDebitoCredito)getDebiti().elementAt(i);
    DebitoTotale += attributiRiga.getImpDaUnico();
    // A single acconto is also stored as RNACC2, RMACC2, RQACC2 or CMACC2, so it is counted in
    // SecondoAcconto as well.
    if (attributiRiga.getCodice().equals("RNACC2") || attributiRiga.getCodice().equals("RQACC2") || attributiRiga.getCodice().equals("RMACC2") || attributiRiga.getCodice().equals("CMACC2") )
      SecondoAcconto += attributiRiga.getImpDaUnico();
    }
  } // Fine postLoad
/*-------------------------------------*/
/**
 * Legge la tipologia di rateazione dalla tabella dei Tributi.
 *
 * @param codTributo Codice Tributo del record letto
 * @return char Attributo della Rateazione
 */
private char getRateazione(String codTributo)
  {
  // Looks the code up in the Erario, Regioni and Enti Locali lists, in that order. It answers 'N'
  // when the first match has a period type starting with "NNMM" and '0' otherwise; an unknown code
  // also gives '0'.
  char rate = '0';
  StrTributoErario strTribE = null;
  StrTributoRegioni strTribR = null;
  StrTributoEntiLoc strTribL = null;

  try
    {
    // Determino il tipo di tributo da inserire in automatico nel quadro
    strTribE = ListaTributiErario.getTributo(codTributo);
    if (strTribE == null)
      {
      strTribR = ListaTributiRegioni.getTributo(codTributo);
      if (strTribR == null)
        {
        strTribL = ListaTributiEntiLocali.getTributo(codTributo);
        if (strTribL != null)
          { // Codice trovato negli Enti Locali
          if (strTribL.getTipoPeriodo().substring(0,4).equals("NNMM"))
            rate = 'N';
          }
        }
      else
        { // Codice trovato nelle Regioni
        if (strTribR.getTipoPeriodo().substring(0,4).equals("NNMM"))
          rate = 'N';
        }
      }
    else
      { // Codice trovato nelle Entrate
      if (strTribE.getTipoPeriodo().substring(0,4).equals("NNMM"))
        rate = 'N';
      }
    }
  catch (IOException e)
    {
    // An IOException from a list lookup is printed, and the answer stays '0'.
    System.out.println(e.getMessage() == null ? e.toString() : e.getMessage());
    }
    
  return rate;
  } // Fine Read Rateazione
/*-------------------------------------*/
/**
 * Legge la Sezione di Tributo relativa al codice in esame.
 *
 * @param codTributo Codice Tributo del record letto
 * @param rigo Rigo contenuto nel record, serve in caso di errore
 * @return char Sezione del Tributo in esame
 */
private  char getSezione(String codTributo, String rigo) throws Exception
  {
  // Searches the lists in the same order as getRateazione, and the first match decides the
  // section: 'E', 'R' or 'L'. A FlagCompen of "0" on that match, or no match at all, throws
  // instead, with the row in the message.
  StrTributoErario strTribE = ListaTributiErario.getTributo(codTributo);
  if (strTribE != null)
    {
    if (strTribE.getFlagCompen().equals("0"))
      throw new Exception("ATTENZIONE! Il tributo '" + codTributo +
                          "' indicato al rigo '" + rigo + "' della dichiarazione, " +
                          "non è utilizzabile per indicare un credito.");
    
    return 'E'; // Codice trovato nelle Entrate  
    }
    // **********************************************************
  StrTributoRegioni strTribR = ListaTributiRegioni.getTributo(codTributo);
  if (strTribR != null)
    {
    if (strTribR.getFlagCompen().equals("0"))
      throw new Exception("ATTENZIONE! Il tributo '" + codTributo +
                          "' indicato al rigo '" + rigo + "' della dichiarazione, " +
                          "non è utilizzabile per indicare un credito.");
    
    return 'R'; // Codice trovato nelle REGIONI  
    }
    // **********************************************************
  StrTributoEntiLoc strTribL = ListaTributiEntiLocali.getTributo(codTributo);
  if (strTribL != null)
    {
    if (strTribL.getFlagCompen().equals("0"))
      throw new Exception("ATTENZIONE! Il tributo '" + codTributo +
                          "' indicato al rigo '" + rigo + "' della dichiarazione, " +
                          "non è utilizzabile per indicare un credito.");
    
    return 'L'; // Codice trovato negli Altri Enti 
    }
    // **********************************************************
  
  throw new Exception("ATTENZIONE! Il tributo '" + codTributo + "' indicato al rigo '" + rigo + "' della dichiarazione, " +
                       "è inesistente.");
  }
/*-------------------------------------*/
/**
 * <!-- getCreditoTotale -->
 * Ritorna il Credito Totale.
 *
 * @return long Ritorna l'importo Credito Totale.
 */
public long getCreditoTotale()
  {
  // All three totals start at 0 and are filled only by postLoad, so they read 0 until postLoad has
  // run.
  return CreditoTotale;
  }
/*-------------------------------------*/
/**
 * <!-- getDebitoTotale -->
 * Ritorna il Debito Totale.
 *
 * @return long Ritorna l'importo Debito Totale.
 */
public long getDebitoTotale()
  {
  // Sum of the "_D" INPS rows and of the amounts of every debit row returned by getDebiti.
  return DebitoTotale;
  }  
 /*-------------------------------------*/
/**
 * <!-- getDebitoTotaleICI -->
 * Ritorna il Debito Totale Generato dai tributi ICI.
 *
 * @return long Ritorna l'importo Debito Totale.
 */
public long getDebitoTotaleICI()
  {
  return TotaleIci;
  }
/*-------------------------------------*/
/**
 * <!-- getINPS_Credito_Sez2 -->
 * Ritorna l'importo Credito della Sezione II INPS.
 *
 * @return long Ritorna l'importo Credito Sezione II.
 */
public long getINPS_Credito_Sez2()
  {
  // Taken from row RR012004 as scaled by the threshold step of postLoad.
  return INPS_Credito_Sez2;
  }  
 /*-------------------------------------*/
/**
 * <!-- getINPS_Debito_Sez2 -->
 * Ritorna l'importo Debito della Sezione II INPS.
 *
 * @return long Ritorna l'importo Debito Sezione II.
 */
public long getINPS_Debito_Sez2()
  {
  return INPS_Debito_Sez2;
  }  
 /*-------------------------------------*/
/**
 * <!-- getSecondoAcconto -->
 * Ritorna l'importo del secondo acconto di tutti i tributi contenuti nella Dichiarazione.
 *
 * @return long Ritorna l'importo del secondo acconto.
 */
public long getSecondoAcconto()
  {
  // Filled by postLoad from the "_ACC2" INPS rows and from the RNACC2, RMACC2, RQACC2 and CMACC2
  // debit rows.
  return SecondoAcconto;
  }  
  
} // END UNICO PF class
