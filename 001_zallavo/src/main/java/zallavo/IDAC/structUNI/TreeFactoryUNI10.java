/*
 * Extends TreeFactoryUnico with a static builder for a Versamenti tree that holds one Riepilogo
 * Versamenti node for quadro WW.
 */
package zallavo.IDAC.structUNI;

import zallavo.IDAC.struct.Quadro;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.structUnico.TreeFactoryUnico;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class TreeFactoryUNI10 extends TreeFactoryUnico {
  private static final long serialVersionUID = 886958021975263225L;

  public TreeFactoryUNI10() {
  }

  /**
   * Ritorna l'albero dei versamenti con il nodo di riepilogo.
   * @return JTree
   */
  public static JTree initializeTreeVersamenti() {
    JTree retTree = initEmptyTree("Versamenti",0);
    TreeFactory.DynamicUtilNodeObject object = TreeFactory.createGenericNode(new Quadro("WW"),"Riepilogo Versamenti", "WW",null);
    getTreeRoot(retTree).add(object);
    // The root path is expanded so the summary node shows without a click.
    retTree.expandPath(new TreePath(getTreeRoot(retTree).getPath()));
    return retTree;
  }

}
