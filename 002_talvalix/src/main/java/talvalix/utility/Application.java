package talvalix.utility;

import java.util.Date;

public class Application { 

  /**
   * Costruttore da applicazione catalogata
   *
   * @param id String
   * @param version String
   * @param date Date
   */
  public Application(String id, String version, Date date) {
    // Title, folder and registry settings come from the catalogued entry. Version and date come
    // from the caller and are not checked. An id missing from the catalog throws RuntimeException.
    Application appl = CatalogoApplicazioni.getApplication(id);

    if (appl == null) {
      throw new RuntimeException("Applicazione Talvalix '" + id + "' " +
                                 "non catalogata.");
    }

    this.applId                 = id;
    this.version                = version;
    this.date                   = date;
    this.title                  = appl.title;
    this.defaultFolderName      = appl.defaultFolderName;
    this.winRegPathRegKey       = appl.winRegPathRegKey;
    this.winRegPathVarName      = appl.winRegPathVarName;
    this.winRegVersionRegKey    = appl.winRegVersionRegKey;
    this.winRegVersionVarName   = appl.winRegVersionVarName;
  }


  /**
   * Costruttore completo
   *
   * @param id String
   * @param defaultFolderName String
   * @param title String
   * @param version String
   * @param date Date
   */
  public Application(String id,
                     String defaultFolderName,
                     String title,
                     String version,
                     Date   date) {
    this.applId                 = id;
    this.defaultFolderName      = defaultFolderName;
    // An empty or null title gets the default title. A version must be exactly 6 characters,
    // otherwise "000000" is used. A null date becomes the current time.
    this.title                  = ((title != null)   &&
                                   (title.length()!=0)) ? title :
                                  "Agenzia delle Entrate - Servizi Telematici";
    this.version                = ((version != null) &&
                                   (version.length()==6)) ? version : "000000";
    this.date                   = (date == null) ?
                                  new Date(System.currentTimeMillis()) : date;
    // By default both registry lookups use the App Paths subkey named after the id. load()
    // overrides these for some entries.
    this.winRegPathRegKey       = CatalogoApplicazioni.winRegKeyPaths + this.applId;
    this.winRegPathVarName      = "Path";
    this.winRegVersionRegKey    = CatalogoApplicazioni.winRegKeyPaths + this.applId;
    this.winRegVersionVarName   = "Versione";
  }

  /**
   * Costruttore senza versione e data
   *
   * @param id String
   * @param defaultFolderName String
   * @param title String
   */
  public Application(String id,
                     String defaultFolderName,
                     String title) {
    this(id, defaultFolderName, title, null, null);
  }

  /**
   * Costruttore senza titolo, versione e data
   *
   * @param id String
   * @param defaultFolderName String
   */
  public Application(String id,
                     String defaultFolderName) {
    this(id, defaultFolderName, null, null, null);
  }


  /**
   * These initializers run before the constructor body, so the constructor values replace them.
   */
  public String applId = "";
  public String defaultFolderName = "";
  public String winRegPathRegKey = "";
  public String winRegPathVarName = "";
  public String winRegVersionRegKey = "";
  public String winRegVersionVarName = "";
  public String title = "";
  public String version = "";
  public Date   date = null;

}
