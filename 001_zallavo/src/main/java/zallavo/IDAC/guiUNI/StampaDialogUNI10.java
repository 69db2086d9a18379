/*
 * Adds an "RV" entry to the list of printable sections and builds two tabs, "Redditi" and "IVA",
 * from the vectors that the inherited totQuadri table holds under those keys.
 */
package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.StampaDialog;
import zallavo.IDAC.struct.StampaInfo;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class StampaDialogUNI10 extends StampaDialog  {

  private static final long serialVersionUID = 6331025662340606483L;

  public StampaDialogUNI10(Frame owner, String title, Hashtable<String, Vector<StampaInfo>> totQua,Dichiarazione dic, RecordParser recB) {
    super(owner, title, totQua, dic, recB);
}

  /**
   * Appends the RV entry to the given vector and returns that same vector.
   */
  protected Vector<StampaInfo> addQuadri(Vector<StampaInfo> v) {
    v.add(new StampaInfo("RV", "RV - Addizionali IRPEF"));
    return v;
  }

  protected void createQuadriView() {
  int contTab=0;
  String[] key = new String[] { "Redditi", "IVA"};
  for (int i = 0; i < key.length; i++){
  Vector<StampaInfo> quadriView = null;
  quadriView = new Vector<StampaInfo>();
  ++contTab;
    // i dati anagrafici compaiono solo nella prima scheda
    if (contTab == 1){
    quadriView.add(new StampaInfo("AN", "Dati Anagrafici"));
    }
  // Each key must be present in totQuadri, or get returns null and elements() throws
  // NullPointerException.
  Enumeration<StampaInfo> e = totQuadri.get(key[i]).elements();
  
  quadriView= createTabView(e, quadriView);
  
  if (!key[i].equals("Redditi")){
  // For tabs other than "Redditi", the last entry left by createTabView is dropped; this assumes
  // the vector holds at least one entry.
  quadriView.remove(quadriView.size()-1);
  
  }
  
  StampaInfo[] arrayQuadri = new StampaInfo[quadriView.size()];
  quadriView.copyInto(arrayQuadri);
  
  if (key[i].equals("Redditi")){
      // The third argument tells addTab whether the tab has any entries; both branches pass the
      // key as the title.
      addTab("Redditi", arrayQuadri, arrayQuadri.length != 0);
    }else{
      addTab(key[i], arrayQuadri, arrayQuadri.length != 0);
    }
  }

  }
  
}
