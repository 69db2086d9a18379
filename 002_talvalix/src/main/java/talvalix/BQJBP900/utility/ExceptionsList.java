/*
 * An exception that carries a growing array of StrErroreF24 errors, so several problems can be
 * gathered and thrown as one. Each constructor starts the array with a single element. The static
 * accoda helpers create the list on first use and append to it afterwards, returning the instance
 * the caller should keep.
 */
package talvalix.BQJBP900.utility;

import zallavo.BQJCB102.strutture.StrErroreF24;

public class ExceptionsList extends Exception {
  private static final long serialVersionUID = -5630333963096125477L;
  
  private StrErroreF24[] _errori = null;
  
  public ExceptionsList(String message) {
    super(message);
    _errori = new StrErroreF24[1];
    // Text-based errors are wrapped in StrErroreF24('S',999) with the message added as a
    // suggestion; the Throwable forms do the same with cause.getMessage().
    _errori[0] = new StrErroreF24('S',999);
    _errori[0].addSuggerimenti(message);
  }
  
  /**
   * cause must not be null, since its message is read at once.
   */
  public ExceptionsList(Throwable cause) {
    super(cause.getMessage());
    _errori = new StrErroreF24[1];
    _errori[0] = new StrErroreF24('S',999);
    _errori[0].addSuggerimenti(cause.getMessage());
  }
  
  public ExceptionsList(StrErroreF24 errore) {
    super(errore.getSuggerimenti());
    _errori = new StrErroreF24[] { errore };
  }
  
  /**
   * Call as elenco = accoda(elenco, x): with null it returns a new list, otherwise the same list
   * with x appended.
   */
  public static ExceptionsList accoda(ExceptionsList elenco, Throwable cause) {
    if( elenco == null ) {
      elenco = new ExceptionsList(cause);
    } else {
      elenco.addErrore(cause.getMessage());
    }
    return elenco;
  }
  
  public static ExceptionsList accoda(ExceptionsList elenco, String message) {
    if( elenco == null ) {
      elenco = new ExceptionsList(message);
    } else {
      elenco.addErrore(message);
    }
    return elenco;
  }
  
  public static ExceptionsList accoda(ExceptionsList elenco, StrErroreF24 errore) {
    if( elenco == null ) {
      elenco = new ExceptionsList(errore);
    } else {
      elenco.addErrore(errore);
    }
    return elenco;
  }
  
  public StrErroreF24[] getElencoErrori() {
    if( _errori == null ) _errori = new StrErroreF24[0];
    return _errori;
  }
  
  public void addErrore(String message) {
    // Each add copies the whole array into a new one a slot longer, so n additions copy about
    // n*n/2 elements in total.
    StrErroreF24[] appo = new StrErroreF24[_errori.length+1];
    System.arraycopy(_errori,0,appo,0,_errori.length);
    StrErroreF24 errore = new StrErroreF24('S',999);
    errore.addSuggerimenti(message);
    appo[_errori.length] = errore;
    _errori = appo;
  }
  
  public void addErrore(Throwable cause) {
    StrErroreF24[] appo = new StrErroreF24[_errori.length+1];
    System.arraycopy(_errori,0,appo,0,_errori.length);
    StrErroreF24 errore = new StrErroreF24('S',999);
    errore.addSuggerimenti(cause.getMessage());
    appo[_errori.length] = errore;
    _errori = appo;
  }
  
  /**
   * Appends the object it is given, not a copy of it.
   */
  public void addErrore(StrErroreF24 errore) {
    StrErroreF24[] appo = new StrErroreF24[_errori.length+1];
    System.arraycopy(_errori,0,appo,0,_errori.length);
    appo[_errori.length] = errore;
    _errori = appo;
  }
}
