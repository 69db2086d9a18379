/*
 * Declares the checks a file-preparation step needs, for bank coordinates, PIN codes, fiscal-code
 * creation from personal data and telematic files, plus queries on file presence and installed
 * utilities and a temporary-file cleanup.
 */
package talvalix.V9TJUNI0.unicoPf;

import java.util.Vector;

public interface ColloquioPreparaFile {

  public  String controllaCodBanca(String codAbi,String codCab,String cin,String numConto,boolean isAlfanum);

  public  String controllaCodPin(String codPin);

  /**
   * Overload of the one-argument PIN check that also takes a fiscal code.
   */
  public  String controllaCodPin(String codPin,String codFiscale);

  /**
   * The alphanumeric flag comes as a String here, while the name flag is a boolean.
   */
  public  String controllaCreaCCF(String codFiscale,String cognome,String nome,String dataIns,String comunResid,String siglaProv,String sesso,String indirizzoResid,String isAlfaNumerica,boolean isAlfanumNome);

  public String getURL();

  public boolean isPresente(Vector<String> nomiFile);

  public  String controllaFileTelematico(String nomeFile,String tipo);

  public  boolean isControlliInstalled(String utility);

  public  boolean deleteFileTempControlloAllegati();
}
