/*
 * Implements MainWinFactoryFunctor by handing out a new MainWinUNI10 window and the matching ini
 * file path.
 */
package zallavo.IDAC.structUNI;

import zallavo.IDAC.gui.MainWin;
import zallavo.IDAC.guiUNI.MainWinUNI10;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.MainWinFactoryFunctor;

public class FactoryUNI10 implements MainWinFactoryFunctor {
  public FactoryUNI10() {
  }

  public MainWin makeInstance() {
    return new MainWinUNI10();
  }
  public String getInitFileName(){
    // With App.separator set to "/", this returns UNI10/UNI10.ini.
    return "UNI10"+App.separator+"UNI10.ini";
  }
}
