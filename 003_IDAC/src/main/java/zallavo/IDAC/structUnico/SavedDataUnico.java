/*
 * Holds the saved state of a Unico return: declaration data, record B, main nodes, print quadri,
 * the VL module list, observer data and four `JTree`s. `initializeTreesAndDataModel` builds the
 * four trees from the definition resources under the tree directory of the selected model.
 * Serialization is custom. `writeObject` stores the fields and then the four tree models, and
 * `readObject` reads them back in exactly the same order, rebuilding each `JTree` from its model
 * through `TreeFactory.initializeTree`.
 */
package zallavo.IDAC.structUnico;

import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.GuiObject;
import zallavo.IDAC.struct.SavedData;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class SavedDataUnico extends SavedData {
	private static final long serialVersionUID = -8551969980067503169L;

	/**
	 * Three flags, all true when constructed; they are not among the values written by
	 * `writeObject`.
	 */
	public boolean[] allegatiHash ={true,true,true};
	/**
	 * Module numbers filled by `ControllerUnico.createVLFolder` and searched by its VL2 section
	 * check; they are saved and restored with the other data.
	 */
	public Vector moduliVL;
	
	public SavedDataUnico(Dichiarazione dichiarazione, RecordParser recordB) {
        super(dichiarazione,recordB);
    }

	public SavedDataUnico(Hashtable<String,Object> dicTable, RecordParser recordB) {
        super(dicTable,recordB);
    }

	//Inizializza i 4 alberi a partire dai file di definizione.
    @Override
    public void initializeTreesAndDataModel() {
        // Each tree's definition file is resolved from the directory of the selected model plus
        // the matching entry of `tree_def_resources`.
        jtrees=new JTree[4];
        // Costruzione tree
        GuiObject guiData = parseDataModel( App.TREE_DIR[Controller.selectedModello]+tree_def_resources[0] );
        jtrees[0] = TreeFactory.initializeTree(guiData);
    	guiData = parseDataModel( App.TREE_DIR[Controller.selectedModello]+tree_def_resources[1] );
        jtrees[1] = TreeFactory.initializeTree(guiData);
        guiData = parseDataModel( App.TREE_DIR[Controller.selectedModello]+tree_def_resources[2] );
        jtrees[2] = TreeFactory.initializeTree(guiData);
        guiData = parseDataModel( App.TREE_DIR[Controller.selectedModello]+tree_def_resources[3] );
        jtrees[3] = TreeFactory.initializeTree(guiData);
    }
    
    
    // Nasconde l'albero indicato scartandone la radice
    public void hideTree(int treeType) {
		// The root is discarded and its path collapsed; the `JTree` itself stays in the array.
		NodeObject rootNode=TreeFactory.getTreeRoot(jtrees[treeType]);
		rootNode.discard(true);
		App.getController().collapsePath(jtrees[treeType],rootNode);
    }
    
    /* Metodo utilizzato per deserializzare la classe.
     * Tiene conto dei sotto oggetti serializzabili.
     *
     * @see java.io.Serializable
     */
    @SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    	// The reads must match `writeObject` in type and order; a change to one method must be
    	// mirrored in the other.
    	dichiarazione = (Hashtable)in.readObject();
    	recordB = (RecordParser)in.readObject();
		dichFileName = (String)in.readObject();
		mainNodes = (Hashtable)in.readObject(); 
		quadriStampa = (Hashtable)in.readObject();
		moduliVL=(Vector)in.readObject();
		data=(Vector)(in.readObject());
		nodeObserver = (NodeObserver)(in.readObject());

        // Only the tree models are in the stream, so the `JTree` objects are recreated here.
        jtrees=new JTree[4];
        jtrees[0]=TreeFactory.initializeTree((TreeModel)in.readObject());
        jtrees[1]=TreeFactory.initializeTree((TreeModel)in.readObject());
        jtrees[2]=TreeFactory.initializeTree((TreeModel)in.readObject());
        jtrees[3] = TreeFactory.initializeTree((TreeModel)in.readObject());
        
    }

    /* Metodo utilizzato per serializzare la classe.
     * Tiene conto dei sotto oggetti serializzabili.
     *
     * @see java.io.Serializable
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
    	out.writeObject(dichiarazione);
    	out.writeObject(recordB);
    	out.writeObject(dichFileName);
    	out.writeObject(mainNodes); 
    	out.writeObject(quadriStampa); 
    	out.writeObject(moduliVL);
    	out.writeObject(data);
    	out.writeObject(nodeObserver);
        writeTreeModel(jtrees[0].getModel(),out);
        writeTreeModel(jtrees[1].getModel(),out);
        writeTreeModel(jtrees[2].getModel(),out);
        writeTreeModel(jtrees[3].getModel(),out);
    }

}
