/*
 * Keeps one lazily built, process-wide catalog of Application records keyed by application id,
 * plus a table mapping a default folder name to the applications that share it. The first call to
 * any public method builds the singleton, fills the catalog through load and addApplication, then
 * groups four already catalogued ids under "UnicoOnLine". Each addApplication reads the version
 * from the Windows registry at that moment and rewrites dotted versions as six digits before
 * storing. Every public method and getInstance synchronize on the class, so loading and lookups
 * cannot interleave across threads.
 */
package talvalix.utility;

import java.util.Hashtable;

public class CatalogoApplicazioni { 

  /**
   * Set once by getInstance and never cleared; it is null only until the first lookup.
   */
  private static CatalogoApplicazioni _instance = null;
  /**
   * Maps application id to Application; put replaces any earlier entry with the same id.
   */
  private Hashtable                   _catalog  = null;
  /**
   * Maps default folder name to an Application array; it is filled only in getInstance.
   */
  private Hashtable                   _sharing  = null;

  /**
   * Costruttore chiaramente privato
   */
  private CatalogoApplicazioni() {
    _catalog = new Hashtable();
    _sharing = new Hashtable();
 }

  /**
   * Creazione dell'istanza del singleton
   */
  private static synchronized CatalogoApplicazioni getInstance() {
    if (_instance == null) {
      // The instance is stored before load runs because load calls addApplication, which calls
      // getInstance again on the same thread; the class lock is reentrant and the non-null field
      // stops a second construction and endless recursion.
      _instance = new CatalogoApplicazioni();
      _instance.load();

      // These lookups also reenter getInstance and find entries that load has already put, so none
      // of the four slots is null.
      Application[] appls = new Application[4];
      appls[0] = CatalogoApplicazioni.getApplication("FileInternet");
      appls[1] = CatalogoApplicazioni.getApplication("FiscOnLine_prodotti");
      appls[2] = CatalogoApplicazioni.getApplication("F24OnLine");
      appls[3] = CatalogoApplicazioni.getApplication("F24Interm");

      // Only this key is ever put, so getSharing returns null for any other folder name.
      _instance.getSharing().put("UnicoOnLine", appls);
    }

    return _instance;
  }

  /**
   * Restituisce l'elenco delle applicazioni catalogate
   * @return Hashtable
   */
  private Hashtable getCatalog(){
    return _catalog;
  }

  /**
   * Restituisce l'elenco delle applicazioni che si condividono la stessa directory di deafult
   * @return Hashtable
   */
  private Hashtable getSharing(){
    return _sharing;
  }

  /**
   * Carica il catalogo
   */
  private void load(){
    Application appl = null;

    // ----------------------------------------------------------
    // entratel agenzia
    // ----------------------------------------------------------
    appl = new Application(APPLID_ENTRATEL,
                           APPLID_ENTRATEL,
                           "ENTRATEL");
    // Points the path key at STelematico instead of the default that the three-argument
    // constructor builds from winRegKeyPaths plus the id, and takes the version from the uninstall
    // entry's DisplayVersion.
    appl.winRegPathRegKey = winRegKeyPaths + "STelematico";
    appl.winRegVersionRegKey = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Entratel";
    appl.winRegVersionVarName = "DisplayVersion";
    addApplication(appl);

    // ----------------------------------------------------------
    // entratel utenti / file internet
    // ----------------------------------------------------------
    appl = new Application(APPLID_FILE_INTERNET,
                           "UnicoOnLine",
                           "File Internet");
    // Only the version source changes; the path key keeps the default built from the FileInternet
    // id.
    appl.winRegVersionRegKey = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Entratel";
    appl.winRegVersionVarName = "DisplayVersion";
    addApplication(appl);

    // ----------------------------------------------------------
    // fiscOnLine
    // ----------------------------------------------------------
    appl = new Application(APPLID_FISCONLINE,
                           "UnicoOnLine",
                           "FiscOnLine_prodotti");
    // Keeps the default key, winRegKeyPaths plus FiscOnLine_prodotti, but reads the value named
    // Ver instead of Versione.
    appl.winRegVersionVarName = "Ver";
    addApplication(appl);

    // ----------------------------------------------------------
    // unico on line
    // ----------------------------------------------------------
    for(int anno = 2000; anno < 2021; anno++){
      // Adds one entry per year from 2000 to 2020, 21 in all, with ids matching the
      // APPLID_UNICO_PF_ constants; each path key points at the FiscOnLine_prodotti key, while the
      // version is read from Ver under the key built from the entry's own id.
      appl = new Application("Fisconline-UnicoOnLinePF "+Integer.toString(anno),
                             "UnicoOnLine",
                             "UNICO "+Integer.toString(anno)+" - PF");
      appl.winRegPathRegKey = winRegKeyPaths + "FiscOnLine_prodotti";
      appl.winRegVersionVarName = "Ver";
      addApplication(appl);
    }

    // ----------------------------------------------------------
    // f24 on line
    // ----------------------------------------------------------
    addApplication(new Application(APPLID_F24ONLINE,
                                   "UnicoOnLine",
                                   "F24 On Line"));

    // ----------------------------------------------------------
    // f24 on line intermediari
    // ----------------------------------------------------------
    addApplication(new Application(APPLID_F24INTERMEDIARI,
                                   "UnicoOnLine",
                                   "F24 On Line per Intermediari"));

    // ----------------------------------------------------------
    // f24 enti pubblici
    // ----------------------------------------------------------
    addApplication(new Application(APPLID_F24EP,
                                   "Programmi/F24EP",
                                   "F24 Enti Pubblici"));

    // ----------------------------------------------------------
    // rivendi
    // ----------------------------------------------------------
    addApplication(new Application(APPLID_RIVENDI,
                                   "Rivendi",
                                   "Rivendi"));

    // ----------------------------------------------------------
    // pagamenti ici
    // ----------------------------------------------------------
    addApplication(new Application(APPLID_PAGAMENTI_ICI,
                                   "Pagamenti ICI",
                                   "Visualizzatore Pagamenti ICI"));

    // ----------------------------------------------------------
    // stampa atti bollo automobilistico
    // ----------------------------------------------------------
    addApplication(new Application(APPLID_STAMPA_ATTI_BOLLO_AUTO,
                                   "Programmi/Stampa Atti Bollo Auto",
                                   "Stampa Atti Tasse Automobilistiche"));
  }

  /**
   * Restituisce la lista delle applicazioni che si condidividono la stessa folder di default
   * @param defaultFolderName String
   * @return Application[]
   */
  public static synchronized Application[] getSharing(String defaultFolderName) {
    // Returns the stored array itself, so a caller that changes its slots changes what later
    // callers see.
    return (Application[])getInstance().getSharing().get(defaultFolderName);
  }

  /**
   * Restituisce parametri applicazioni
   * @param applId String
   * @return Application
   */
  public static synchronized Application getApplication(String applId) {
    // Returns null for an unknown id; the Application(id, version, date) constructor relies on
    // that null to reject uncatalogued ids.
    return (Application)getInstance().getCatalog().get(applId);
  }

  /**
   * Memorizza dati applicazione
   * @param appl Application
   */
  public static synchronized void addApplication(Application appl) {
    // -2147483646 = HKEY_LOCAL_MACHINE
    String version = Context.getWindowsRegistryValue(-2147483646,
                                                     appl.winRegVersionRegKey,
                                                     appl.winRegVersionVarName);

    // A missing registry value falls back to the same six zeros that the constructor uses as its
    // default.
    version = (version==null) ? "000000" : version;
    version = version.trim();

    // Splits on literal dots; the brackets stop the dot from matching any character.
    String[] sez = version.split("[.]");

    // With three or more parts, the first three are left-padded with zeros and cut to their last
    // two digits. For example, 3.12.5 becomes 03, 12, 05, giving 031205, and 2021.1.0.7 gives
    // 210100, dropping the fourth part. Fewer parts leave the trimmed text unchanged, so 5.2 stays
    // 5.2.
    if (sez.length >= 3){
      sez[0] = "00" + sez[0];
      sez[1] = "00" + sez[1];
      sez[2] = "00" + sez[2];
      version = sez[0].substring(sez[0].length()-2) +
                sez[1].substring(sez[1].length()-2) +
                sez[2].substring(sez[2].length()-2);
    }

    // This overwrites whatever version the constructor set, so registry data always wins for
    // catalogued entries.
    appl.version = version;

    // Called from load, this reaches the instance being built; called from outside before any
    // lookup, it first triggers the full load and then adds or replaces its own entry.
    getInstance().getCatalog().put(appl.applId, appl);
  }

  /**
   * Prefix joined with an application id to form the default registry path and version keys.
   */
  public static final String winRegKeyPaths = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\";

  public static final String APPLID_ENTRATEL                     = "Entratel";
  public static final String APPLID_FILE_INTERNET                = "FileInternet";
  public static final String APPLID_FISCONLINE                   = "FiscOnLine_prodotti";
  public static final String APPLID_F24ONLINE                    = "F24OnLine";
  public static final String APPLID_F24INTERMEDIARI              = "F24Interm";
  public static final String APPLID_F24EP                        = "F24EP";
  public static final String APPLID_RIVENDI                      = "Rivendi";
  public static final String APPLID_PAGAMENTI_ICI                = "BrowserF24";
  public static final String APPLID_STAMPA_ATTI_BOLLO_AUTO       = "StmAttiBollo";
  public static final String APPLID_UNICO_PF_2000                = "Fisconline-UnicoOnLinePF 2000";
  public static final String APPLID_UNICO_PF_2001                = "Fisconline-UnicoOnLinePF 2001";
  public static final String APPLID_UNICO_PF_2002                = "Fisconline-UnicoOnLinePF 2002";
  public static final String APPLID_UNICO_PF_2003                = "Fisconline-UnicoOnLinePF 2003";
  public static final String APPLID_UNICO_PF_2004                = "Fisconline-UnicoOnLinePF 2004";
  public static final String APPLID_UNICO_PF_2005                = "Fisconline-UnicoOnLinePF 2005";
  public static final String APPLID_UNICO_PF_2006                = "Fisconline-UnicoOnLinePF 2006";
  public static final String APPLID_UNICO_PF_2007                = "Fisconline-UnicoOnLinePF 2007";
  public static final String APPLID_UNICO_PF_2008                = "Fisconline-UnicoOnLinePF 2008";
  public static final String APPLID_UNICO_PF_2009                = "Fisconline-UnicoOnLinePF 2009";
  public static final String APPLID_UNICO_PF_2010                = "Fisconline-UnicoOnLinePF 2010";
  public static final String APPLID_UNICO_PF_2011                = "Fisconline-UnicoOnLinePF 2011";
  public static final String APPLID_UNICO_PF_2012                = "Fisconline-UnicoOnLinePF 2012";
  public static final String APPLID_UNICO_PF_2013                = "Fisconline-UnicoOnLinePF 2013";
  public static final String APPLID_UNICO_PF_2014                = "Fisconline-UnicoOnLinePF 2014";
  public static final String APPLID_UNICO_PF_2015                = "Fisconline-UnicoOnLinePF 2015";
  public static final String APPLID_UNICO_PF_2016                = "Fisconline-UnicoOnLinePF 2016";
  public static final String APPLID_UNICO_PF_2017                = "Fisconline-UnicoOnLinePF 2017";
  public static final String APPLID_UNICO_PF_2018                = "Fisconline-UnicoOnLinePF 2018";
  public static final String APPLID_UNICO_PF_2019                = "Fisconline-UnicoOnLinePF 2019";
  public static final String APPLID_UNICO_PF_2020                = "Fisconline-UnicoOnLinePF 2020";
}
