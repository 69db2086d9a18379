/*
 * Imports a fixed-width declaration file into the inherited modello and then merges the result
 * into the declaration held by the application controller, updating the Swing trees to match. The
 * class overrides hooks of DataImport. acceptFornitura and acceptRecord decide which supply codes
 * and record types pass. importRecord and parseRecord split each record into 24-character field
 * slots. dichMapping rewrites the loaded data according to codFornitura. addImportedData and
 * initializeImportedTrees then move the data into the controller's declaration, restoring,
 * deleting or validating tree nodes through the controller's current node, tree and tab, which
 * each tree helper sets before calling an operation.
 */
package zallavo.IDAC.structUnico;

import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.DataImport;
import zallavo.IDAC.struct.GhostFolderState;
import zallavo.IDAC.struct.GhostState;
import zallavo.IDAC.struct.SpecificheTracciato;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDTE.generale2010.ComuniProvincia;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.resources.RecordParser;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTree;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Besides importMessage, the state used here is inherited: codFornitura selects the behaviour,
 * modello holds the imported record B and declaration, and hasRecordStudi receives the attachment
 * flags set by importRecord.
 */
public class DataImportUnico extends DataImport{
	  /**
	   * Supply codes compared with codFornitura. The first two are accepted only for a new
	   * declaration and are rewritten by dichMapping09 and dichMappingPre. The third is the only
	   * code accepted when importing into an existing declaration.
	   */
	  public final static String dicAnnoPrecedente = "UNI09";
	  public final static String dicPrecompilata = "UPF10";
	  public final static String dicRFA = "RFA10";
	  /**
	   * Summary of what addImportedData overwrote in the current declaration. It keeps its
	   * previous value, initially empty, when nothing was replaced, and is read through
	   * getImportMessage.
	   */
	  private String importMessage = "";
	  public final static String MESS_FINE_IMPORT = "Il file è stato importato con successo. Si consiglia di verificare la rispondenza dei dati importati (dati anagrafici, terreni, immobili, composizione del nucleo familiare, versamenti/compensazioni etc) con la situazione reddituale e dei versamenti che si intende riportare nella presente dichiarazione dei redditi.";
	  
	  /**
	   * Both constructors only forward to DataImport; the second also passes the writeLog flag
	   * through.
	   */
	  public DataImportUnico( String fileName, Modello modello ){
		    super( fileName, modello );
		  }
		  
		  public DataImportUnico( String fileName, Modello modello, boolean writeLog ){
			    super( fileName, modello, writeLog);
		  }
		  
	  
	  /**
	   * For a new declaration, any code the base class accepts is taken, plus dicAnnoPrecedente
	   * and dicPrecompilata. For an import into an existing declaration the base rule is not
	   * consulted at all, so only dicRFA passes, and a code the base class would accept is
	   * rejected.
	   */
	  protected boolean acceptFornitura(boolean isNewDich) {
		  if(isNewDich){
			  if(super.acceptFornitura(isNewDich)
				  || codFornitura.equals(dicAnnoPrecedente)
				  || codFornitura.equals(dicPrecompilata)) return true;
			  else return false;
		  } else {
			  if(codFornitura.equals(dicRFA))return true;
			  else return false;
		  }
		}
	  
	  
	  /**
	   * Adds record type 'W' to the types accepted by super.acceptRecord; every other type depends
	   * on the base class alone.
	   */
	  protected boolean acceptRecord(char tipoRec){
	    if( super.acceptRecord(tipoRec)
	        || tipoRec == 'W')
	      return true;
	    return false;
	  }
	  
	  /**
	   * Merges the imported declaration (modello's) into the controller's current one. It first
	   * lists the quadri present on both sides, leaving out names starting with V or I, to build
	   * importMessage. It then clears the IVA tree when both sides carry IVA quadri and copies
	   * every imported quadro over the current one. Next it reconciles tree 1, rebuilds the IVA
	   * tree, and finally hands dicToUpdate back to the controller's modello.
	   */
	  protected void addImportedData(){
			StringBuffer dataToReplace = new StringBuffer();		// quadri da sostituire
			Dichiarazione dicToUpdate = App.getController().getDichiarazione();	// dichiarazione
			// importDic is the result of this import, held by the inherited modello, while
			// dicToUpdate is the declaration already open in the controller.
			Dichiarazione importDic = modello.getDichiarazione();
			
			// The editor starts on importDic, so getTargetSubElements returns importDic's quadri
			// keyed by name. The same editor is retargeted at dicToUpdate further down.
			zallavo.IDTE.generale2010.DicEditor dataEditor = new zallavo.IDTE.generale2010.DicEditor( importDic );
			Hashtable<String,Object> importData = dataEditor.getTargetSubElements();
			
			boolean importedIVA = importTreeIVA(importDic); // cerca se è stata importata la componente iva
			boolean replaceIVA  = (importedIVA && importTreeIVA(dicToUpdate)); // esiste il note dell'iva e dobbiamo importarlo...
			
			// verifica se esistono quadri da sostituire
			Enumeration<String> quadri = importData.keys();
			// Each match appends its name plus ", ", so RA and RB give "RA, RB, ". Quadri missing
			// from dicToUpdate are not listed, because nothing of theirs is being replaced.
			while( quadri.hasMoreElements() ) {		
				String quadro = quadri.nextElement();
				if( dicToUpdate.esisteQuadro(quadro) ) {
																		// esclusi i quadri che iniziano per V o I
					if(!(quadro.startsWith("V") || quadro.startsWith("I")))
						dataToReplace.append(quadro + ", ");
				}
			}
			boolean replaceQuadri = false;
			// ...cerca quale quadro deve essere sostituito.
			if( dataToReplace.length() > 2 ) {
				// Drops the trailing separator, so "RA, RB, " becomes "RA, RB". Any non-empty list
				// is at least four characters long, so the length test is true whenever a quadro
				// was appended.
				dataToReplace.setLength( dataToReplace.length()-2 );
				replaceQuadri = true;
			}
			
			// The message is built only when something is overwritten; otherwise importMessage is
			// left as it was.
			if( (replaceQuadri || replaceIVA)){
				String confirmMessage = new String("L'inserimento dei dati ha determinato la sostituzione");
				String replaceIVAMessage = new String();
				String replacequadriMessage = new String();
				
				if( replaceIVA ){
				
					// The IVA part is joined with " e " when quadri are also listed and with a
					// single space otherwise, so it reads correctly after either the list or the
					// opening phrase.
					replaceIVAMessage = new StringBuilder( String.valueOf( (replaceQuadri ? " e " : " ") ) ).
				  			append("della componente IVA").
				  				toString();
				}
				if(replaceQuadri){
					
				// After trimming, one quadro leaves exactly two characters ("RA") and takes the
				// singular phrase. Two or more, such as "RA, RB" at six characters, take the
				// plural.
				replacequadriMessage = ((dataToReplace.length() > 2) ? " dei quadri " : " del quadro ");
				
				}
				// Example with RA, RB and IVA replaced: opening phrase + " dei quadri " + "RA, RB"
				// + " e della componente IVA". With IVA alone, the quadri phrase and the list are
				// empty strings and the IVA part starts with a space.
				confirmMessage = new StringBuilder( String.valueOf( confirmMessage) ).
		  			append(replacequadriMessage).
		  			append(dataToReplace.toString()).
		  			append(replaceIVAMessage).
		  				toString();
				
				importMessage = confirmMessage;
			}
			
			// importa i quadri nella dichiarazione corrente
			dataEditor.setTarget( dicToUpdate );
			Hashtable<String,Object> dataToUpdate = dataEditor.getTargetSubElements();
			
			// pulisce il tree dell'iva
			if( replaceIVA ) {
				
				// Tree index 2 holds the IVA nodes. Its root is made the current node, tree,
				// selection and tab so that opDeleteNode is called with that root as context,
				// before any imported quadro is written.
				JTree tmpTree = App.getWindow().savedData.getTreeType(2);
				App.getController().setCurrentNode( TreeFactory.getTreeRoot( tmpTree ));
				App.getController().setCurrentTree(tmpTree);
				tmpTree.setSelectionPath( new TreePath( App.getController().getCurrentNode().getPath() ));			
				App.getController().setCurrentTab(2);					
				App.getController().opDeleteNode();
		
			}
			// A fresh key enumeration is needed because the first one was used up by the scan
			// above.
			quadri = importData.keys();
			while( quadri.hasMoreElements() ) {
				String quadro = quadri.nextElement();
				dataToUpdate.put(quadro, importDic.getQuadro(quadro) );
			}
			
			// se non esite il quadro nella dichiarazione vuol dire che non esiste già nel tree
			checkInvalidNodes(App.getWindow().savedData.getTreeType(1),
							  1, importDic, false);
	
			// ridefinisce il tree dell'iva
			if( importedIVA ) {
				
				// Tree 1 has just been reconciled against importDic with isNewDic false, so its
				// nodes were only restored or extended, never deleted. For the IVA tree, a root in
				// GhostFolderState is restored first. initializeImportedIVA then reads the
				// controller's declaration, which is the same dicToUpdate object fetched at the
				// start.
				JTree tmpTree = App.getWindow().savedData.getTreeType(2);		
				if( TreeFactory.getTreeRoot( tmpTree ).getState() instanceof GhostFolderState)
					restoreRoot( 2 );
				initializeImportedIVA(false);
			}
	
			// assegna la dichiarazione alla struttura dati
			App.getController().getModello().setDichiarazione( dicToUpdate );
		}
	  
	  /**
	   * Applied to dicPrecompilata supplies. For every RB module and rows 001 to 008, it reads
	   * column 002 and writes it back through Util.formNum with width 2, the same formatting
	   * dichMapping09 gives that column. Field codes are built as quadro, three-digit row,
	   * three-character column and eight-digit module, e.g. RB + 001 + 002 + 00000001.
	   */
	  private void dichMappingPre(){
		  
		  Dichiarazione dic = modello.getDichiarazione();
		  // A module count of 0 makes the outer loop run zero times.
		  int numModRB = dic.maxModuliDaQuadro("RB");
		  
		  
		  for( int m=1; m<=numModRB; m++ )
			  for( int r=1; r<=8; r++ )
				  dic.scriviValoreCampo("RB" + Util.formNum(3,r) + "002" + Util.formNum(8,m),
						  Util.formNum(2,(dic.prendiValoreCampo("RB" + Util.formNum(3,r) + "002" + Util.formNum(8,m)))));
		  
	  }
	  
	 /**
	  * Walks the top-level nodes of one tree and brings them in line with importDic; nodes whose
	  * quadro has a riepilogo are skipped. A quadro present in importDic has its node restored
	  * from the ghost state, unless its data object has allowDelete 2. A folder node also gains
	  * cloned module children up to importDic's module count, and the quadro is validated. A
	  * quadro absent from importDic is deleted only when isNewDic is true.
	  */
	 private void checkInvalidNodes( JTree importedTree, int treeType, Dichiarazione importDic, boolean isNewDic ) {

		 MutableTreeNode root = (MutableTreeNode)importedTree.getModel().getRoot();
		 App.getController().setCurrentNode( TreeFactory.getTreeRoot(importedTree));
		 App.getController().setCurrentTree(importedTree);
		 // The root becomes the controller's current node, tree and tab before the scan. Each
		 // restore or delete below first makes the single node concerned current.
		 App.getController().setCurrentTab(treeType);
		 
		 for( int i=0; i<root.getChildCount(); i++ ) {  // scansiona il tree
			 // Every child of the root is cast to NodeObject, so the tree must be built only from
			 // NodeObject nodes.
			 NodeObject no = (NodeObject)root.getChildAt(i);
			 String quadro = no.getQuadro().getValue();
			 
			 if (no.getQuadro().getRiepilogo() == null) {
				 // esiste nuovo quadro nella versione precedente?
				 if( importDic.esisteQuadro( quadro )) {
					 if( !no.isLeaf() ) {
						 // ripristina il nodo
						 if( no.getState() instanceof GhostFolderState ) {
							 // An allowDelete value of 2 exempts the node from being restored
							 // here; any other value lets opRestoreNode run with the node as
							 // current.
							 if( no.getDataObject().getAllowDelete() != 2 ) {
								 App.getController().setCurrentNode(no);
								 App.getController().opRestoreNode();
							 }
						 }

						 // creazione di nuove cartelle
						 int maxMod = importDic.maxModuliDaQuadro( quadro );
						 // Clones the last child, passing j+1, until the folder holds maxMod
						 // children. With one child and maxMod 3, the passes j=0 and j=1 add one
						 // clone each and j=2 adds nothing. The folder needs at least one child to
						 // clone from, and its quadro is validated on every pass.
						 for( int j=0; j<maxMod; j++ ) {
							 if( no.getChildCount() < maxMod ) {
								 no.add( App.getController().cloneMultiNode(
									   (NodeObject)no.getChildAt(no.getChildCount()-1), j+1 ));
							 }
							 no.getQuadro().validate(false);
						 }
					 }
					 else {
						 // Leaf nodes are tested for GhostState rather than GhostFolderState, with
						 // the same allowDelete 2 exemption.
						 if( no.getState() instanceof GhostState ) {
							 if( no.getDataObject().getAllowDelete() != 2 ) {
								 App.getController().setCurrentNode(no);
								 App.getController().opRestoreNode();
							 }
						 }
						 no.getQuadro().validate(false);
					 }
				 } else if(isNewDic) {

					 	// Reached only for a new declaration when the quadro is absent from
					 	// importDic: the node is made current and deleted.
					 	App.getController().setCurrentNode(no);
					 	App.getController().opDeleteNode();
				 }
			 }
		 }
	 }

	/**
	 * Deletes the tree at index in savedData by making its root the current node, tree and tab,
	 * selecting it, and then calling opDeleteNode. Callers pass 2 for the IVA tree and 3 for the
	 * tree that is checked when quadro VO exists.
	 */
	private void deleteRoot( int index ){
		
		JTree root = App.getWindow().savedData.getTreeType( index );
		
		App.getController().setCurrentNode( TreeFactory.getTreeRoot( root ));
		App.getController().setCurrentTree( root );					
		App.getController().setCurrentTab( index );
		// The selection path is built from the root that was just made current, so the tree's
		// selection matches the controller's current node.
		root.setSelectionPath( new TreePath( App.getController().getCurrentNode().getPath() ) );
		App.getController().opDeleteNode();
		
	}
	
	  /**
	   * Chooses the rewrite for codFornitura. dicAnnoPrecedente is rebuilt by dichMapping09, the
	   * selected model's own code (TIPO_MODELLO entry plus ANNO) is adjusted in place by
	   * dichMapping10, and dicPrecompilata gets dichMappingPre. Any other code leaves the loaded
	   * data as read.
	   */
	  protected void dichMapping(){
		  
		  if( codFornitura.equals(dicAnnoPrecedente)){ //importa da formato Unico 2009
			  dichMapping09();
		  } else if( codFornitura.equals(SpecificheTracciato.TIPO_MODELLO[Controller.selectedModello] + SpecificheTracciato.ANNO)){ //importa da formato Unico 2010
			  dichMapping10();
		  } else if( codFornitura.equals(dicPrecompilata)){ //importa da formato Unico 2010 precompilata
			  dichMappingPre();
		  }
		  
	  }
	  
	  /**
	   * Rebuilds dicAnnoPrecedente data into the current layout. Record B fields are checked one
	   * by one into a fresh record. Quadri RA, RB, FA and RP, plus five single fields, are
	   * validated and copied into a new empty Dichiarazione, sometimes under another row, column
	   * or module. Anything not copied explicitly is left out, because modello's declaration is
	   * replaced by newDic at the end; each rejected value raises Diagnostici.DIA instead.
	   */
	  private void dichMapping09(){
		  // Passed as both leading arguments of every DIA call in this method; the value DIA
		  // returns is not kept here.
		  final int CODGRAV = 16;
		  // Read before record B is rebuilt, so diagnostics quote the supplied fiscal code even
		  // when it fails its own check.
		  String codFiscDichiarante = modello.BS(2);
		  Dichiarazione dic = modello.getDichiarazione();
		  // The new record B starts from the controller's empty template. Only values that pass
		  // their check are set on it; the rest keep the template content.
		  RecordParser newRecB = new RecordParser(App.getController().prepareEmptyRecB());
		  String campoCorrente = "";
	      int valCampoCorrente = 0;
		  //-----------------------------------------------------------------------------------------
	      // Verifica del record B
	      //-----------------------------------------------------------------------------------------
		  campoCorrente = modello.BS(2);
		  // Field 2 must pass isCFCN. A blank field is left alone without a diagnostic, as with
		  // the other record B fields below except 32.
		  if(campoCorrente.trim().length() != 0){
			  if(isCFCN(campoCorrente))
				  newRecB.impostaValore(campoCorrente.trim(),2);
			  else
				  Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1013","XXB02",campoCorrente,"");
		  }
		  
		  campoCorrente = modello.BS(3);
	      valCampoCorrente = modello.BI(3);
	      // Field 3 must be numeric and equal 1. The value written is the integer from BI(3)
	      // formatted to eight digits by Util.formNum.
	      if(campoCorrente.trim().length() != 0){
	        if(isNU(campoCorrente)){
	          if(valCampoCorrente != 1)
	            Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012","XXB03",campoCorrente,"1");
	          else
	        	  newRecB.impostaValore(Util.formNum(8,valCampoCorrente),3);
	        }
	        else
	          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011","XXB03",campoCorrente,"");
	      }
	      
	      // Fields 25 and 26 are copied trimmed with no content check.
	      campoCorrente = modello.BS(25).trim();
	      if(campoCorrente.length() != 0)
        	  newRecB.impostaValore(campoCorrente,25);
	      
	      campoCorrente = modello.BS(26).trim();
	      if(campoCorrente.length() != 0)
        	  newRecB.impostaValore(campoCorrente,26);
	      
	      campoCorrente = modello.BS(28).trim();
	      if(campoCorrente.length() != 0){
	        // Field 28 is copied only when isNU accepts it.
	        if(isNU(campoCorrente)){
	        	newRecB.impostaValore(campoCorrente,28);
	        } else
	          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011","XXB28",campoCorrente,"");
	      }
	      
        campoCorrente = modello.BS(35).trim();
	 		if(campoCorrente.length() != 0){
				// Field 35 accepts only an upper-case M or F; anything else non-blank raises 1012.
				if(campoCorrente.equals("M") || campoCorrente.equals("F")){
					newRecB.impostaValore(campoCorrente,35);
				}
				else
					Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012","XXB35",campoCorrente,"");
	 		}
	 		
	 		campoCorrente = modello.BS(34).trim();
		 		if(campoCorrente.length() != 0){
					// isDT returns three flags, at most one of them set: [1] not numeric, [0]
					// numeric but not 8 digits, [2] 8 digits that Util.controlloData rejects. The
					// date is copied only when all three are false.
					boolean [] errors = isDT(campoCorrente);
					if(errors[1]) Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011","XXB34",campoCorrente,"");
					if(errors[0]) Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1030","XXB34",campoCorrente,"");
					if(errors[2]) Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1015","XXB34",campoCorrente,"");
					if(!(errors[0] || errors[1] || errors[2])){
						newRecB.impostaValore(campoCorrente,34);
					}
		 		}
		 		
		 		// isProvErrata carries the province outcome into the comune step that follows.
		 		boolean isProvErrata = false;
		 		campoCorrente = modello.BS(33).trim();
		 		if(campoCorrente.length() != 0){
					if(Util.esisteProvinciaNascita(campoCorrente)){
						newRecB.impostaValore(campoCorrente,33);
					} else{
						Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012","XXB33",campoCorrente,"");
						isProvErrata = true;
					}
		 		}
		 		
		 		campoCorrente = modello.BS(32).trim();
		 		// Field 33 is written empty when the province failed, when the comune in field 32
		 		// is blank, or when Util.esisteComune rejects the upper-cased comune. Field 32 is
		 		// written only when the province did not fail and the comune is known.
		 		if(isProvErrata || campoCorrente.length() == 0){
		 			newRecB.impostaValore("",33);
		 		}
		 		else {
					if(Util.esisteComune(campoCorrente.toUpperCase())){
						newRecB.impostaValore(campoCorrente,32);
					} else
						newRecB.impostaValore("",33);
		 		}
		 		
		 		// Fields 31 and 29 are copied trimmed without checks.
		 		campoCorrente = modello.BS(31).trim();
		 		if(campoCorrente.length() != 0)
		        	  newRecB.impostaValore(campoCorrente,31);
		 		
		 		campoCorrente = modello.BS(29).trim();
		 		if(campoCorrente.length() != 0)
		        	  newRecB.impostaValore(campoCorrente,29);
		 		
		 		campoCorrente = modello.BS(36).trim();
			    // Field 36 must be numeric and at most 8. It is written as String.valueOf of the
			    // integer from BI(36), so it carries no leading zeros.
			    valCampoCorrente = modello.BI(36);
			    if(campoCorrente.length() != 0){
			      if(isNU(campoCorrente)){
			        if(valCampoCorrente > 8)
			          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012","XXB36",campoCorrente,"");
			        else
			        	newRecB.impostaValore(String.valueOf(valCampoCorrente),36);
			      }
			      else
			    	  Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011","XXB36",campoCorrente,"");
			    }
		    
		    // The rebuilt record replaces modello's record B, and the local reference is cleared.
		    modello.setRecordB(newRecB);
		    newRecB = null;
				
		  //-----------------------------------------------------------------------------------------
	      // Verifica e mappatura dei quadri
	      //-----------------------------------------------------------------------------------------
		    Dichiarazione newDic = new Dichiarazione();
	      
	      String quadro = "";
	      
	      // For RA, rows 001 to 008 are processed module by module from the first existing module.
	      // Column 008 is a 0/1 flag checked by isCB. A flag of 1 does not copy the row itself but
	      // rewrites the row before it, while a flag of 0 copies columns 001 to 007 with
	      // per-column checks. Column 008 itself is never written to newDic.
	      quadro = "RA";
	      if(dic.esisteQuadro(quadro)){
	        int maxMod = dic.maxModuliDaQuadro(quadro);
	        int firstModulo;
	        // Stops at the first existing module. If none exists, firstModulo ends at maxMod+1 and
	        // the module loop below runs zero times.
	        for(firstModulo = 1; firstModulo <= maxMod; firstModulo++){
	          String modulo = Util.formNum(8,firstModulo);
	          if(dic.esisteQuadroModulo(quadro + modulo))
	            break;
	        }
	          boolean trovato = false;
	          // trovato only says that some row from 001 to 008 exists in the quadro; each row is
	          // then re-checked per module.
	          for(int i=1;i<=8;i++){
	            String riga = Util.formNum(3,i);
	            if(dic.esisteQuadroRiga(quadro,riga)){
	              trovato = true;
	              break;
	            }
	          }
	          if(trovato){
	            for(int mod=firstModulo; mod <= maxMod; mod++){
	              String modulo = Util.formNum(8,mod);
	              for(int i=1;i<=8;i++){
	                String riga = Util.formNum(3,i);
	                if(dic.esisteQuadroRigaModello(quadro,riga,modulo)){
	                  String codCol = "008";
	                  String codCampo = quadro + riga + codCol + modulo;
	                  campoCorrente = modello.S(codCampo);
	                  boolean[] errors1 = isCB(campoCorrente);
	                  if(errors1[1])
	                    Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
	                  if(errors1[0])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1030",codCampo,campoCorrente,"");
	                  if(!(errors1[0] || errors1[1])){
	                    if(Long.parseLong(campoCorrente.trim())==1)
	                    {
	                      // Row 001 of module 1 has no predecessor, so a flag of 1 there writes
	                      // nothing at all.
	                      if(i!=1||mod!=1)
	                      {
	                        int intR1 = i;
	                        int intMod1 = mod;
	                        // The predecessor of row 001 is row 010 of the previous module: intR1
	                        // becomes 11, r1 is 11-1, and the module number drops by one. Example:
	                        // i=1, mod=3 targets row 010 of module 00000002, while i=4, mod=3
	                        // targets row 003 of module 3.
	                        if(intR1==1){
	                          intR1 = 11;
	                          intMod1--;
	                        }
	                        String r1 = Util.formNum(3,intR1-1);
	                        String mod1 = Util.formNum(8,intMod1);
	                        // Columns 001 to 007 of the predecessor row are first set to 0.0 where
	                        // they exist. Columns 001 and 003 are then overwritten with the source
	                        // values, so only those two can stay non-zero.
	                        for(int col=1; col<=7; col++){
	                          String c1 = Util.formNum(3,col);
	                          if(dic.esisteCampo(quadro,r1,c1,mod1))
	                            newDic.scriviValoreCampo(quadro + r1 + c1 + mod1, 0.0);
	                        }
	                        codCol = "001";
	                        if( dic.esisteCampo(quadro,r1,codCol,mod1) ) {
	                          codCampo = quadro + r1 + codCol + mod1;
	                          campoCorrente = modello.S(codCampo).trim();
	                          if(isNU(campoCorrente))
	                            newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente));
	                          else
	                            Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
	                        }
	                        codCol = "003";
	                        if( dic.esisteCampo(quadro,r1,codCol,mod1) ) {
	                          codCampo = quadro + r1 + codCol + mod1;
	                          campoCorrente = modello.S(codCampo).trim();
	                          if(isNU(campoCorrente))
	                            newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente));
	                          else
	                            Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
	                        }
	                      }
	                      // A row whose flag is 1 skips the normal column copy.
	                      continue;
	                    }
	                    codCol = "001";
	                    if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
	                      codCampo = quadro + riga + codCol + modulo;
	                      campoCorrente = modello.S(codCampo).trim();
	                      if(isNU(campoCorrente))
	                        newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente));
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
	                    }
	                    codCol = "002";
	                    if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
	                      codCampo = quadro + riga + codCol + modulo;
	                      campoCorrente = modello.S(codCampo).trim();
	                      if(isNU(campoCorrente)){
	                    	  long valore = Long.parseLong(campoCorrente);
	                          // Column 002 accepts only 1, 2, 3, 4, 7, 8 and 9; any other number
	                          // raises 1012.
	                          if(valore==1||valore==2||valore==3||valore==4||valore==7||valore==8||valore==9)
	        	                  newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente));
	                          else
	                    	      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codCampo,campoCorrente,"");
	                      } else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
	                    }
	                    codCol = "003";
	                    if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
	                      codCampo = quadro + riga + codCol + modulo;
	                      campoCorrente = modello.S(codCampo).trim();
	                      if(isNU(campoCorrente))
	                        newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente));
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
	                    }
	                    codCol = "004";
	                    if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
	                      codCampo = quadro + riga + codCol + modulo;
	                      campoCorrente = modello.S(codCampo);
	                      if(isNU(campoCorrente)){
	                        // Column 004 is capped at 365. isNU trims internally, and the value is
	                        // trimmed again before parsing.
	                        if(Long.parseLong(campoCorrente.trim())>365)
	                          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codCampo,campoCorrente,"");
	                        else
	                          newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente.trim()));
	                      } else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
	                    }
	                    codCol = "005";
	                    if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
	                      codCampo = quadro + riga + codCol + modulo;
	                      campoCorrente = modello.S(codCampo);
	                      // isPC sets [1] for text that Util.numerico rejects and [0] for a number
	                      // outside 0 to 100. A value with neither flag is copied as a trimmed
	                      // string.
	                      boolean[] errors = isPC(campoCorrente);
	                      if(errors[1])
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
	                      if(errors[0])
	                          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codCampo,campoCorrente,"");
	                      if(!(errors[0] || errors[1])){
	                        newDic.scriviValoreCampo(codCampo, campoCorrente.trim());
	                      }
	                    }
	                    codCol = "006";
	                    if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
	                      codCampo = quadro + riga + codCol + modulo;
	                      campoCorrente = modello.S(codCampo).trim();
	                      if(isNU(campoCorrente))
	                        newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente));
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
	                    }
	                    codCol = "007";
	                    if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
	                      codCampo = quadro + riga + codCol + modulo;
	                      campoCorrente = modello.S(codCampo);
	                      if(isNU(campoCorrente)){
	                        // Column 007 is capped at 6.
	                        if(Long.parseLong(campoCorrente.trim())>6)
	                          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codCampo,campoCorrente,"");
	                        else
	                          newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente.trim()));
	                      } else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
	                    }
	                  }
	                }
	              }
	            }
	          }
	      }
	      
	      // RB follows RA's pattern: column 007 is the flag, and columns 001 to 006 plus 009 are
	      // copied. Rows 012 to 014 are then handled separately in each module, and the two
	      // trovato flags decide which row group is processed.
	      quadro = "RB";
	      if(dic.esisteQuadro(quadro)){
	        int maxMod = dic.maxModuliDaQuadro(quadro);
	        int firstModulo;
	        for(firstModulo = 1; firstModulo <= maxMod; firstModulo++){
	          String modulo = Util.formNum(8,firstModulo);
	          if(dic.esisteQuadroModulo(quadro + modulo))
	            break;
	        }
	        boolean trovato1_8 = false;
	        boolean trovato12_14 = false;
	        
		        for(int i=1;i<=8;i++){
		        	String riga = Util.formNum(3,i);
		        	if(dic.esisteQuadroRiga(quadro,riga)){
		        		trovato1_8 = true;
		        		break;
		        	}
		        }
	        
		        for(int i=12;i<=14;i++){
		        	String riga = Util.formNum(3,i);
		        	if(dic.esisteQuadroRiga(quadro,riga)){
		        		trovato12_14 = true;
		        		break;
		        	}
		        }
				
		        // Both row groups are handled inside the same module loop, so each module's rows
		        // 001 to 008 are written before its rows 012 to 014.
		        for(int mod=firstModulo; mod <= maxMod; mod++){
	        		
		          String modulo = Util.formNum(8,mod);

		          if( trovato1_8 )
		          for(int i=1;i<=8;i++){
		        	  
		            String riga = Util.formNum(3,i);
		            if(dic.esisteQuadroRigaModello(quadro,riga,modulo)){
		            	String codCol = "007";
		                String codCampo = quadro + riga + codCol + modulo;
		                campoCorrente = modello.S(codCampo);
		                boolean[] errors1 = isCB(campoCorrente);
		                if(errors1[1])
		                	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
		                if(errors1[0])
		                	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1030",codCampo,campoCorrente,"");
		                if(!(errors1[0] || errors1[1])){
		                	// With flag 1, row 001 of module 1 is skipped as in RA. Any other row
		                	// rewrites its predecessor (row 010 of the previous module for row
		                	// 001), zeroing columns 001 to 006 and then copying only column 001.
		                	if(Long.parseLong(campoCorrente.trim())==1){
		                		if(i==1&&mod==1)
		                			continue;
		                		int intR1 = i;
		                		int intMod1 = mod;
		                		if(intR1==1){
		                			intR1 = 11;
		                			intMod1--;
		                		}
		                		String r1 = Util.formNum(3,intR1-1);
		                		String mod1 = Util.formNum(8,intMod1);
		                		for(int col=1; col<=6; col++){
		                			String c1 = Util.formNum(3,col);
		                			if(dic.esisteCampo(quadro,r1,c1,mod1))
		                				newDic.scriviValoreCampo(quadro + r1 + c1 + mod1, 0.0);
		                		}
		                		codCol = "001";
		                		if( dic.esisteCampo(quadro,r1,codCol,mod1) ) {
		                			codCampo = quadro + r1 + codCol + mod1;
		                			campoCorrente = modello.S(codCampo).trim();
		                			if(isNU(campoCorrente))
		                				newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente));
		                			else
		                				Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
		                		}
		                		continue;
		                	}
		                	codCol = "001";
					        if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
					        	codCampo = quadro + riga + codCol + modulo;
					        	campoCorrente = modello.S(codCampo).trim();
					        	if(isNU(campoCorrente))
					        		newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente));
					        	else
					        		Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
					        }
				            codCol = "002";
						    if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
						        codCampo = quadro + riga + codCol + modulo;
						        campoCorrente = modello.S(codCampo);
						        if(isNU(campoCorrente)){
						        	long valore = Long.parseLong(campoCorrente.trim());
						        	// Column 002 accepts 1 to 6, 8 and 9. It is written through
						        	// Util.formNum with width 2, whereas RA's column 002 is stored
						        	// as a number.
						        	if(valore==1||valore==2||valore==3||valore==4||valore==5||valore==6||valore==8||valore==9)
						        		newDic.scriviValoreCampo(codCampo, Util.formNum(2,campoCorrente.trim()));
						        	else
						        		Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codCampo,campoCorrente,"");
						        }
						        else
							          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
						    }
						    codCol = "003";
						  	if(dic.esisteCampo(quadro,riga,codCol,modulo)){
						  		codCampo = quadro + riga + codCol + modulo;
						  		campoCorrente = modello.S(codCampo);
						  		if(isNU(campoCorrente)){
								    if(Long.parseLong(campoCorrente.trim())>365)
								    	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codCampo,campoCorrente,"");
								    else
								    	newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente.trim()));
						  		}
						  		else
						  			Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
						  	}
						  	codCol = "004";
						    if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
						    	codCampo = quadro + riga + codCol + modulo;
						    	campoCorrente = modello.S(codCampo);
						    	boolean[] errors = isPC(campoCorrente);
						    	if(errors[1])
						    		Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
						    	if(errors[0])
						    		Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codCampo,campoCorrente,"");
						    	if(!(errors[0] || errors[1]))
						    		newDic.scriviValoreCampo(codCampo, campoCorrente.trim());
						    }
						    codCol = "005";
					        if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
					        	codCampo = quadro + riga + codCol + modulo;
					        	campoCorrente = modello.S(codCampo).trim();
					        	if(isNU(campoCorrente))
					        		newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente));
					        	else
					        		Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
					        }
					        codCol = "006";
					        if(dic.esisteCampo(quadro,riga,codCol,modulo)){
					        	codCampo = quadro + riga + codCol + modulo;
					        	campoCorrente = modello.S(codCampo);
					        	if(isNU(campoCorrente)){
					        		long valore = Long.parseLong(campoCorrente.trim());
					        		// Column 006 accepts only 1, 3, 4, 5 and 6.
					        		if(valore==1||valore==3||valore==4||valore==5||valore==6)
						        		newDic.scriviValoreCampo(codCampo, Long.parseLong(campoCorrente.trim()));
					        		else
								    	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codCampo,campoCorrente,"");
					        	}
					        	else
					        		Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codCampo,campoCorrente,"");
					        }
					        codCol = "009";
					        if(dic.esisteCampo(quadro,riga,codCol,modulo)){
					        	codCampo = quadro + riga + codCol + modulo;
					        	campoCorrente = modello.S(codCampo);

					        	// Column 009 is copied when ComuniProvincia.esisteCodCat knows the
					        	// trimmed value; otherwise it raises 1012.
					        	if(ComuniProvincia.esisteCodCat(campoCorrente.trim()))
					        		newDic.scriviValoreCampo(codCampo, campoCorrente.trim());
					        	else
					        		Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codCampo,campoCorrente,"");
					        }
				  		}
		          	}
		          }

		          if( trovato12_14 ){
			      
		          	// newR starts at 12 and moves in step with i, so newRiga always equals riga
		          	// and rows 012 to 014 keep their numbers. Diagnostics for these rows quote the
		          	// target code newCampoRB.
		          	int newR = 12;
		          	String newCampoRB = new String();
			        for(int i=12;i<=14;i++){
			        	
			          String riga = Util.formNum(3,i);
			          String newRiga = Util.formNum(3,newR);
			          newR++;
			          
			          if(dic.esisteQuadroRigaModello(quadro,riga,modulo)){
			            
			        	String codCol = "003";
			            if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
			            	String codCampo = quadro + riga + codCol + modulo;
					        newCampoRB = quadro + newRiga + codCol + modulo;
					        campoCorrente = modello.S(codCampo);
					        // Column 003 is a full date checked by isDT, and each flag raises its
					        // own diagnostic.
					        boolean[] errors = isDT(campoCorrente);
					        if(errors[1])
					        	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",newCampoRB,campoCorrente,"");
					        if(errors[0])
					        	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1030",newCampoRB,campoCorrente,"");
					        if(errors[2])
					        	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1015",newCampoRB,campoCorrente,"");
					        if(!(errors[0] || errors[1] || errors[2]))
					        	newDic.scriviValoreCampo(newCampoRB, campoCorrente.trim());
			            }

			            // Columns 004 and 005 are copied trimmed without validation.
			            codCol = "004";
			            if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
			            	newCampoRB = quadro + newRiga + codCol + modulo;
			            	newDic.scriviValoreCampo(newCampoRB, modello.S(quadro + riga + codCol + modulo).trim());
			            }
			            
			            codCol = "005";
			            if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
			            	newCampoRB = quadro + newRiga + codCol + modulo;
			            	newDic.scriviValoreCampo(newCampoRB, modello.S(quadro + riga + codCol + modulo).trim());
			            }
			            
			            codCol = "006";
			            if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
			            	String codCampo = quadro + riga + codCol + modulo;
			                newCampoRB = quadro + newRiga + codCol + modulo;
			                campoCorrente = modello.S(codCampo);
			                // Column 006 is a four-digit year checked by isDA, whose flags sit in
			                // the same positions as isDT's.
			                boolean[] errors = isDA(campoCorrente);
				            if(errors[1])
				            	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",newCampoRB,campoCorrente,"");
				            if(errors[0])
				            	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1030",newCampoRB,campoCorrente,"");
				            if(errors[2])
				            	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1015",newCampoRB,campoCorrente,"");
				            if(!(errors[0] || errors[1] || errors[2]))
				            	newDic.scriviValoreCampo(newCampoRB, campoCorrente.trim());
			            }
			          }
			        }
			      }
			      
		        }
	      }
	        
	          
	      // These three calls run on newDic whether or not RA or RB existed in the source. They
	      // come after all predecessor-row rewrites, so they see the final RA and RB values.
	      newDic.ottimizzaRigheInLista("RB", 1, 8, new String[] {"001","002","003","004","005","006","007","008","009","010"});
	      newDic.ottimizzaRigheInLista("RB", 12, 14, new String[] {"003","004","005","006"});
	      newDic.ottimizzaRigheInLista("RA", 1, 8, new String[] {"001","002","003","004","005","006","007","008","009","010"});

	      // For FA, rows 001 to 006 are processed in each module where they exist. Column 001 of
	      // row 001 must be "1", and rows 002 to 006 must be 1, F, A or D, compared ignoring case;
	      // a failing value raises 1012 and is blanked. What is copied then depends on the row,
	      // and every existing row also has its A07/B07 pair handled.
	      quadro = "FA";					// Dati relativi al nucleo familiare
	      if( dic.esisteQuadro( quadro )) {
	        int maxMod = dic.maxModuliDaQuadro( quadro );
	        for( int mod=1; mod<=maxMod; mod++ ){
	          String modFA = Util.formNum(8,mod);
	          int r = 1;
	          for(r=1;r<=6;r++){
	            String riga = Util.formNum(3,r);

	            // The one-argument esisteQuadroRigaModello takes quadro + row + module as a single
	            // 13-character code.
	            if(dic.esisteQuadroRigaModello(quadro+riga+modFA)){
	              campoCorrente = (modello.S(quadro + riga + "001" + modFA)).trim();
	              if(r == 1){
	                if(!campoCorrente.equalsIgnoreCase("1")){
	                	Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",quadro + riga + "001" + modFA,campoCorrente,"");
	                  campoCorrente = "";
	                }
	              }
	              else if(!campoCorrente.equalsIgnoreCase("1") && !campoCorrente.equalsIgnoreCase("F") && !campoCorrente.equalsIgnoreCase("A") && !campoCorrente.equalsIgnoreCase("D")){
	            	  Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",quadro + riga + "001" + modFA,campoCorrente,"");
	                campoCorrente = "";
	              }
	              // Row 001 holding "1" sets FA001001 to "1", and its column 004 is copied only
	              // when isCFCN accepts it.
	              if(r == 1 && campoCorrente.equals("1"))
	              {
	                newDic.scriviValoreCampo(quadro + "001" + "001" + modFA, "1");
	                campoCorrente = modello.S(quadro + riga + "004" + modFA);
	                // The length test is on the untrimmed value; isCFCN trims before checking, and
	                // the value written is the untrimmed one.
	                if(campoCorrente.length()>0){
	                  if(!isCFCN(campoCorrente)){
	                	  Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1013",quadro + riga + "004" + modFA,campoCorrente,"");
	                    campoCorrente = "";
	                  }
	                  else
	                	  newDic.scriviValoreCampo(quadro + "001" + "004" + modFA, campoCorrente);
	                }
	              }
	              // Row 002 copies column 001 only for F or D, together with its column 004. A "1"
	              // or "A" on row 002 copies neither column.
	              if(r == 2 && (campoCorrente.equals("F") || campoCorrente.equals("D")))
	              {
	            	  newDic.scriviValoreCampo(quadro + "002" + "001" + modFA, campoCorrente);
	                campoCorrente = modello.S(quadro + riga + "004" + modFA);
	                if(campoCorrente.length()>0){
	                  if(!isCFCN(campoCorrente)){
	                	  Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1013",quadro + riga + "004" + modFA,campoCorrente,"");
	                    campoCorrente = "";
	                  }
	                  else
	                	  newDic.scriviValoreCampo(quadro + "002" + "004" + modFA, campoCorrente);
	                }
	              }
	              // Rows 003 to 006 re-read column 001 and copy it only for A, F or D. Column 004
	              // is checked and copied whatever column 001 held.
	              if(r > 2){
	                campoCorrente = (modello.S(quadro + riga + "001" + modFA)).trim();
	                if(campoCorrente.equals("A") || campoCorrente.equals("F") || campoCorrente.equals("D"))
	                  newDic.scriviValoreCampo(quadro + riga + "001" + modFA, campoCorrente);
	                campoCorrente = modello.S(quadro + riga + "004" + modFA);
	                if(campoCorrente.length()>0){
	                  if(!isCFCN(campoCorrente)){
	                	  Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1013",quadro + riga + "004" + modFA,campoCorrente,"");
	                    campoCorrente = "";
	                  }
	                  else
	                	  newDic.scriviValoreCampo(quadro + riga + "004" + modFA, campoCorrente);
	                }
	              }
	              // A07 counts as zero when it is blank or made only of '0' characters. "000" is
	              // zero, while "050" is not, because the loop stops at '5' with isZeroA07 false.
	              // A zero A07 lets B07 through only when it is "C"; a non-zero A07 is copied and
	              // B07 is ignored.
	              boolean isZeroA07 = false;
	              campoCorrente = modello.S(quadro + riga + "A07" + modFA).trim();
	              if(campoCorrente.length() == 0)
	                isZeroA07 = true;
	              if(!isZeroA07){
	                for(int i = 0; i<campoCorrente.length(); i++){
	                  if(campoCorrente.charAt(i)=='0')isZeroA07 = true;
	                  else {
	                    isZeroA07 = false;
	                    break;
	                  }
	                }
	              }
	              if(isZeroA07){
	                campoCorrente = modello.S(quadro + riga + "B07" + modFA).trim();
	                if(campoCorrente.equals("C"))
	                  newDic.scriviValoreCampo(quadro + riga + "B07" + modFA, campoCorrente);
	              }
	              else
	            	  newDic.scriviValoreCampo(quadro + riga + "A07" + modFA, campoCorrente);
	            }
	          }
	        }
	      }
	      
	      // For RP, rate counters in several row groups are incremented by one and kept only
	      // within a limit. The kept rows are regrouped into new module numbers in newDic. Row
	      // groups 035–037 and 039–041 of the source dic are first passed to ottimizzaRigheInLista
	      // with the cols list.
	      quadro = "RP";					// Dati relativi agli oneri
	      String[] cols = new String[] {"001","002","003","004","005","006","A07","B07","C07","008"};
	      if(dic.esisteQuadro(quadro))
	      {
	        dic.ottimizzaRigheInLista("RP", 35, 37, cols);
	        dic.ottimizzaRigheInLista("RP", 39, 41, cols);
	        String mod1 = Util.formNum(8,1);
	        String riga5 = Util.formNum(3,5);
	        // For row 005 of module 1, column 001 is parsed directly and incremented, and the
	        // result is copied together with column 002 only when it is at most 4. Example: 2
	        // becomes 3 and is copied, while 4 becomes 5 and the row is dropped. Both columns go
	        // straight to Long.parseLong, which throws on a non-numeric value.
	        if( dic.esisteCampo(quadro,riga5,"001",mod1) ) {
	          long valoreRata = 0;
	          long importoRata = 0;
	          String codCampo = quadro + riga5 + "001" + mod1;
	          campoCorrente = modello.S(codCampo).trim();
	          String codNewCampo = quadro + riga5 + "001" + mod1;
	          valoreRata = Long.parseLong(campoCorrente);
	          valoreRata++;
	          if(valoreRata <= 4)
	          {
	            newDic.scriviValoreCampo(codNewCampo, valoreRata);
	            codCampo = quadro + riga5 + "002" + mod1;
	            campoCorrente = modello.S(codCampo).trim();
	            codNewCampo = quadro + riga5 + "002" + mod1;
	            importoRata = Long.parseLong(campoCorrente);
	            newDic.scriviValoreCampo(codNewCampo, importoRata);
	          }
	        }
	        // RP's module count bounds every group loop below.
	        int maxMod = dic.maxModuliDaQuadro(quadro);
	        int firstModulo;
	        // The two-argument esisteQuadroModulo form is used here to find the first existing
	        // module.
	        for(firstModulo = 1; firstModulo <= maxMod; firstModulo++){
	          String modulo = Util.formNum(8,firstModulo);
	          if(dic.esisteQuadroModulo(quadro,modulo))
	            break;
	        }
	        String riga4 = Util.formNum(3,4);
	        // Row 004 of each module is renumbered into consecutive target modules starting at
	        // firstModulo, and newMod advances only when a row is kept. Example: rates 1, 4, 2 in
	        // modules 1 to 3 become 2 in module 1, then a dropped row, then 3 in module 2.
	        int newMod = firstModulo;
	        for(int mod=firstModulo; mod <= maxMod; mod++){
	          String modulo = Util.formNum(8,mod);
	          if( dic.esisteCampo(quadro,riga4,"001",modulo) ) {
	            String newModString = Util.formNum(8,newMod);
	            long valoreRata = 0;
	            long importoRata = 0;
	            String codCampo = quadro + riga4 + "001" + modulo;
	            campoCorrente = modello.S(codCampo).trim();
	            String codNewCampo = quadro + riga4 + "001" + newModString;
	            valoreRata = Long.parseLong(campoCorrente);
	            valoreRata++;
	            if(valoreRata <= 4)
	            {
	            	 newDic.scriviValoreCampo(codNewCampo, valoreRata);
	               codCampo = quadro + riga4 + "002" + modulo;
	               campoCorrente = modello.S(codCampo).trim();
	               codNewCampo = quadro + riga4 + "002" + newModString;
	               importoRata = Long.parseLong(campoCorrente);
	               newDic.scriviValoreCampo(codNewCampo, importoRata);
	               newMod++;
	            }
	          }
	        }
	        
	        // These flags only record whether any row of each group exists somewhere in RP; each
	        // group is then processed module by module.
	        boolean trovatoDa35A37 = false;
	        for(int i=35; i<=37; i++){
	          String riga = Util.formNum(3,i);
	          if(dic.esisteQuadroRiga(quadro,riga)){
	            trovatoDa35A37 = true;
	            break;
	          }
	        }
	        boolean trovatoDa39A41 = false;
	        for(int i=39; i<=41; i++){
	          String riga = Util.formNum(3,i);
	          if(dic.esisteQuadroRiga(quadro,riga)){
	            trovatoDa39A41 = true;
	            break;
	          }
	        }
	        boolean trovatoDa44A47 = false;
	        for(int i=44; i<=47; i++){
	          String riga = Util.formNum(3,i);
	          if(dic.esisteQuadroRiga(quadro,riga)){
	        	  trovatoDa44A47 = true;
	            break;
	          }
	        }
	        
	        // The group loops start from module 1, whatever first module was found above.
	        firstModulo = 1;
	        if(trovatoDa35A37){
	          // Rows 035–037 are mapped into target module newMod, captured before the count
	          // check. newMod advances after the third existing row of a source module. A module
	          // with fewer than three of these rows does not advance it, so the next module's rows
	          // go to the same target module.
	          newMod = firstModulo;
	          for(int mod=firstModulo; mod <= maxMod; mod++){
	            String modulo = Util.formNum(8,mod);
	            int numRighe = 0;
	            for(int i=35; i<=37; i++){
	              String riga = Util.formNum(3,i);
	              if(dic.esisteQuadroRigaModello(quadro,riga,modulo)){
	                numRighe++;
	                String newModString = Util.formNum(8,newMod);
	                if(numRighe == 3)
	                  newMod++;
	                long valoreRata = 0;
	                // The rate comes from the first of A07, B07 and C07 that exists and is
	                // incremented. A07 is kept up to 3, B07 up to 5, and C07 only when the result
	                // is exactly 4 (source 3). A rate outside its limit becomes 0 and the rest of
	                // the row is skipped; a row with none of the three also stays at 0.
	                if( dic.esisteCampo(quadro,riga,"A07",modulo) ) {
	                  String codCampo = quadro + riga + "A07" + modulo;
	                  campoCorrente = modello.S(codCampo).trim();
	                  String codNewCampo = quadro + riga + "A07" + newModString;
	                  valoreRata = Long.parseLong(campoCorrente);
	                  valoreRata++;
	                  if(valoreRata <= 3)
	                    	 newDic.scriviValoreCampo(codNewCampo, valoreRata);
	                  else
	                    valoreRata = 0;
	                }
	                else if( dic.esisteCampo(quadro,riga,"B07",modulo) ) {
	                  String codCampo = quadro + riga + "B07" + modulo;
	                  campoCorrente = modello.S(codCampo).trim();
	                  String codNewCampo = quadro + riga + "B07" + newModString;
	                  valoreRata = Long.parseLong(campoCorrente);
	                  valoreRata++;
	                  if(valoreRata <= 5)
	                    	 newDic.scriviValoreCampo(codNewCampo, valoreRata);
	                  else
	                    valoreRata = 0;
	                }
	                else if( dic.esisteCampo(quadro,riga,"C07",modulo) ) {
	                  String codCampo = quadro + riga + "C07" + modulo;
	                  campoCorrente = modello.S(codCampo).trim();
	                  String codNewCampo = quadro + riga + "C07" + newModString;
	                  valoreRata = Long.parseLong(campoCorrente);
	                  valoreRata++;
	                  if(valoreRata == 4)
	                    	 newDic.scriviValoreCampo(codNewCampo, valoreRata);
	                  else
	                    valoreRata = 0;
	                }
	                if(valoreRata != 0)
	                {
	                  String codCol = "001";
	                  if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
	                    String codCampo = quadro + riga + codCol + modulo;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + codCol + newModString;
	                    boolean[] errors = isDA(campoCorrente);
	                    if(errors[1])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                    if(errors[0])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1030",codNewCampo,campoCorrente,"");
	                    if(errors[2])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1015",codNewCampo,campoCorrente,"");
	                    // A year accepted by isDA is copied only when it equals one specific
	                    // value. One other specific value is dropped without a diagnostic, and any
	                    // other value raises 1012.
	                    if(!(errors[0] || errors[1] || errors[2]))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      if(valore == 2006)
	                    	  newDic.scriviValoreCampo(codNewCampo, valore);
	                      else if(valore != 1999)
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                    }
	                  }
	                  codCol = "002";
	                  if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
	                    String codCampo = quadro + riga + codCol + modulo;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + codCol + newModString;
	                    // Column 002 must pass isCFCN, or it raises 1013.
	                    if(isCFCN(campoCorrente))
	                    	newDic.scriviValoreCampo(codNewCampo, campoCorrente);
	                    else
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1013",codNewCampo,campoCorrente,"");
	                  }
	                  if( dic.esisteCampo(quadro,riga,"003",modulo) ) {
	                    String codCampo = quadro + riga + "003" + modulo;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + "003" + newModString;
	                    if(isNU(campoCorrente))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      // Column 003 accepts only 1 or 4, and column 004 below accepts 1 to 4.
	                      if(valore != 1 && valore !=4)
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                      else
	                    	  newDic.scriviValoreCampo(codNewCampo, valore);
	                    }
	                    else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                  }
	                  if( dic.esisteCampo(quadro,riga,"004",modulo) ) {
	                    String codCampo = quadro + riga + "004" + modulo;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + "004" + newModString;
	                    if(isNU(campoCorrente))
	                      {
	                        long valore = Long.parseLong(campoCorrente);
	                        if(valore >= 1 && valore <= 4)
	                        	newDic.scriviValoreCampo(codNewCampo, valore);
	                        else
	                          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                      }
	                      else
	                          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                  }
	                  codCol = "005";
	                  if( dic.esisteCampo(quadro,riga,codCol,modulo) ) {
	                    String codCampo = quadro + riga + codCol + modulo;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + codCol + newModString;
	                    boolean[] errors = isDA(campoCorrente);
	                    if(errors[1])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                    if(errors[0])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1030",codNewCampo,campoCorrente,"");
	                    if(errors[2])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1015",codNewCampo,campoCorrente,"");
	                    // Column 005 years inside the accepted range are copied, and years below a
	                    // lower bound raise 1012. Years between that bound and the range, or above
	                    // the range, are dropped without a diagnostic.
	                    if(!(errors[0] || errors[1] || errors[2]))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      if(valore >= 2007 && valore <= 2009)
	                        	newDic.scriviValoreCampo(codNewCampo, valore);
	                      else if(valore <2004)
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                    }
	                  }
	                  if( dic.esisteCampo(quadro,riga,"006",modulo) ) {
	                    String codCampo = quadro + riga + "006" + modulo;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + "006" + newModString;
	                    if(isNU(campoCorrente))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      // Column 006 accepts only 5 or 10.
	                      if((valore == 5)||(valore == 10))
	                    	  newDic.scriviValoreCampo(codNewCampo, valore);
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                    }
	                    else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                  }
	                  
	                  // Column 008 is copied as a number when isNU accepts it.
	                  if( dic.esisteCampo(quadro,riga,"008",modulo) ) {
		                    String codCampo = quadro + riga + "008" + modulo;
		                    campoCorrente = modello.S(codCampo).trim();
		                    String codNewCampo = quadro + riga + "008" + newModString;
		                    if(isNU(campoCorrente)){
						    	newDic.scriviValoreCampo(codNewCampo, Long.parseLong(campoCorrente));
					        } else
					          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
					      }
	                }
	              }
	            }
	          }
	        }
	        firstModulo = 1;
	        // Rows 039–041 use the same regrouping as rows 035–037. The differences are that C07
	        // is kept up to 10, column 001 must be a year within a range, column 003 accepts 1 to
	        // 4, and column 005 years outside their range always raise 1012.
	        if(trovatoDa39A41){
	          int newMod1 = firstModulo;
	          for(int mod=firstModulo; mod <= maxMod; mod++){
	            String modulo1 = Util.formNum(8,mod);
	            int numRighe = 0;
	            for(int i=39; i<=41; i++){
	              String riga = Util.formNum(3,i);
	              if(dic.esisteQuadroRigaModello(quadro,riga,modulo1)){
	                numRighe++;
	                String newModString1 = Util.formNum(8,newMod1);
	                if(numRighe == 3)
	                  newMod1++;
	                long valoreRata = 0;
	                if( dic.esisteCampo(quadro,riga,"A07",modulo1) ) {
	                  String codCampo = quadro + riga + "A07" + modulo1;
	                  campoCorrente = modello.S(codCampo).trim();
	                  String codNewCampo = quadro + riga + "A07" + newModString1;
	                  valoreRata = Long.parseLong(campoCorrente);
	                  valoreRata++;
	                  if(valoreRata <= 3)
	                    	 newDic.scriviValoreCampo(codNewCampo, valoreRata);
	                  else
	                    valoreRata = 0;
	                }
	                else if( dic.esisteCampo(quadro,riga,"B07",modulo1) ) {
	                  String codCampo = quadro + riga + "B07" + modulo1;
	                  campoCorrente = modello.S(codCampo).trim();
	                  String codNewCampo = quadro + riga + "B07" + newModString1;
	                  valoreRata = Long.parseLong(campoCorrente);
	                  valoreRata++;
	                  if(valoreRata <= 5)
	                    	 newDic.scriviValoreCampo(codNewCampo, valoreRata);
	                  else
	                    valoreRata = 0;
	                }
	                else if( dic.esisteCampo(quadro,riga,"C07",modulo1) ) {
	                  String codCampo = quadro + riga + "C07" + modulo1;
	                  campoCorrente = modello.S(codCampo).trim();
	                  String codNewCampo = quadro + riga + "C07" + newModString1;
	                  valoreRata = Long.parseLong(campoCorrente);
	                  valoreRata++;
	                  if(valoreRata <= 10)
	                    	 newDic.scriviValoreCampo(codNewCampo, valoreRata);
	                  else
	                    valoreRata = 0;
	                }
	                // As in the previous group, a zero rate leaves every other column of the row
	                // uncopied.
	                if(valoreRata!=0)
	                {
	                  String codCol = "001";
	                  if( dic.esisteCampo(quadro,riga,codCol,modulo1) ) {
	                    String codCampo = quadro + riga + codCol + modulo1;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + codCol + newModString1;
	                    boolean[] errors = isDA(campoCorrente);
	                    if(errors[1])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                    if(errors[0])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1030",codNewCampo,campoCorrente,"");
	                    if(errors[2])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1015",codNewCampo,campoCorrente,"");
	                    if(!(errors[0] || errors[1] || errors[2]))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      if(valore >= 2000 && valore <= 2009)
	                        	newDic.scriviValoreCampo(codNewCampo, valore);
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                    }
	                  }
	                  codCol = "002";
	                  if( dic.esisteCampo(quadro,riga,codCol,modulo1) ) {
	                    String codCampo = quadro + riga + codCol + modulo1;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + codCol + newModString1;
	                    if(isCFCN(campoCorrente))
	                    	newDic.scriviValoreCampo(codNewCampo, campoCorrente);
	                    else
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1013",codNewCampo,campoCorrente,"");
	                  }
	                  if( dic.esisteCampo(quadro,riga,"003",modulo1) ) {
	                    String codCampo = quadro + riga + "003" + modulo1;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + "003" + newModString1;
	                    if(isNU(campoCorrente))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      if(valore >= 1 && valore <=4)
	                    	  newDic.scriviValoreCampo(codNewCampo, valore);
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                    }
	                    else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                  }
	                  if( dic.esisteCampo(quadro,riga,"004",modulo1) ) {
	                    String codCampo = quadro + riga + "004" + modulo1;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + "004" + newModString1;
	                    if(isNU(campoCorrente))
	                      {
	                        long valore = Long.parseLong(campoCorrente);
	                        if(valore >= 1 && valore <= 4)
	                        	newDic.scriviValoreCampo(codNewCampo, valore);
	                        else
	                          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                      }
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                  }
	                  codCol = "005";
	                  if( dic.esisteCampo(quadro,riga,codCol,modulo1) ) {
	                    String codCampo = quadro + riga + codCol + modulo1;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + codCol + newModString1;
	                    boolean[] errors = isDA(campoCorrente);
	                    if(errors[1])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                    if(errors[0])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1030",codNewCampo,campoCorrente,"");
	                    if(errors[2])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1015",codNewCampo,campoCorrente,"");
	                    if(!(errors[0] || errors[1] || errors[2]))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      if(valore >= 2004 && valore <= 2009)
	                        	newDic.scriviValoreCampo(codNewCampo, valore);
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                    }
	                  }
	                  if( dic.esisteCampo(quadro,riga,"006",modulo1) ) {
	                    String codCampo = quadro + riga + "006" + modulo1;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + "006" + newModString1;
	                    if(isNU(campoCorrente))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      if((valore == 5)||(valore == 10))
	                    	  newDic.scriviValoreCampo(codNewCampo, valore);
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                    }
	                    else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                  }
	                  
	                  if( dic.esisteCampo(quadro,riga,"008",modulo1) ) {
		                    String codCampo = quadro + riga + "008" + modulo1;
		                    campoCorrente = modello.S(codCampo).trim();
		                    String codNewCampo = quadro + riga + "008" + newModString1;
		                    if(isNU(campoCorrente)){
						    	newDic.scriviValoreCampo(codNewCampo, Long.parseLong(campoCorrente));
					        } else
					          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
					  }
	                }
	              }
	            }
	          }
	        }
	        
	        firstModulo = 1;
	        // Rows 044–047 are regrouped the same way, with the target module advancing after the
	        // third existing row of a source module. Columns shift on the target side: the rate in
	        // 005 goes to 006, 004 to 005, 006 to 007 and 007 to 008, while 001 to 003 keep their
	        // numbers.
	        if(trovatoDa44A47){
	          int newMod1 = firstModulo;
	          for(int mod=firstModulo; mod <= maxMod; mod++){
	            String modulo1 = Util.formNum(8,mod);
	            int numRighe = 0;
	            for(int i=44; i<=47; i++){
	              String riga = Util.formNum(3,i);
	              if(dic.esisteQuadroRigaModello(quadro,riga,modulo1)){
	                numRighe++;
	                String newModString1 = Util.formNum(8,newMod1);
	                if(numRighe == 3)
	                  newMod1++;
	                long valoreRata = 0;
	                // Only column 005 supplies the rate here. It is incremented and kept up to 3;
	                // otherwise the row is skipped.
	                if( dic.esisteCampo(quadro,riga,"005",modulo1) ) {
	                  String codCampo = quadro + riga + "005" + modulo1;
	                  campoCorrente = modello.S(codCampo).trim();
	                  String codNewCampo = quadro + riga + "006" + newModString1;
	                  valoreRata = Long.parseLong(campoCorrente);
	                  valoreRata++;
	                  if(valoreRata <= 3)
	                    	newDic.scriviValoreCampo(codNewCampo, valoreRata);
	                  else
	                    valoreRata = 0;
	                }
	                if(valoreRata!=0)
	                {
	                  String codCol = "001";
	                  if( dic.esisteCampo(quadro,riga,codCol,modulo1) ) {
	                    String codCampo = quadro + riga + codCol + modulo1;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + codCol + newModString1;
	                    if(isNU(campoCorrente))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      // Column 001 is capped at 4 and column 003 at 3; 0 passes both caps.
	                      if(valore <= 4)
	                      {
	                    	  newDic.scriviValoreCampo(codNewCampo, valore);
	                      }
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                    }
	                    else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                  }
	                  codCol = "002";
	                  if( dic.esisteCampo(quadro,riga,codCol,modulo1) ) {
	                    String codCampo = quadro + riga + codCol + modulo1;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + codCol + newModString1;
	                    boolean[] errors = isDA(campoCorrente);
	                    if(errors[1])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                    if(errors[0])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1030",codNewCampo,campoCorrente,"");
	                    if(errors[2])
	                      Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1015",codNewCampo,campoCorrente,"");
	                    if(!(errors[0] || errors[1] || errors[2]))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      // Column 002 is a year checked by isDA, and years outside the range
	                      // raise 1012.
	                      if(valore >= 2000 && valore <= 2009)
	                    	  newDic.scriviValoreCampo(codNewCampo, valore);
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                    }
	                  }
	                  if( dic.esisteCampo(quadro,riga,"003",modulo1) ) {
	                    String codCampo = quadro + riga + "003" + modulo1;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + "003" + newModString1;
	                    if(isNU(campoCorrente))
	                    {
	                      long valore = Long.parseLong(campoCorrente);
	                      if(valore <= 3)
	                    	  newDic.scriviValoreCampo(codNewCampo, valore);
	                      else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                    }
	                    else
	                        Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                  }
	                  if( dic.esisteCampo(quadro,riga,"004",modulo1) ) {
	                    String codCampo = quadro + riga + "004" + modulo1;
	                    campoCorrente = modello.S(codCampo).trim();
	                    String codNewCampo = quadro + riga + "005" + newModString1;
	                    if(isNU(campoCorrente))
	                      {
	                        long valore = Long.parseLong(campoCorrente);
	                        // Source column 004 must lie between 3 and 10 and is written to column
	                        // 005.
	                        if(valore >= 3 && valore <= 10)
	                        	newDic.scriviValoreCampo(codNewCampo, valore);
	                        else
	                          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1012",codNewCampo,campoCorrente,"");
	                      }
	                      else
	                          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
	                  }
	                  // Source columns 006 and 007 are copied as numbers into target columns 007
	                  // and 008.
	                  if( dic.esisteCampo(quadro,riga,"006",modulo1) ) {
		                    String codCampo = quadro + riga + "006" + modulo1;
		                    campoCorrente = modello.S(codCampo).trim();
		                    String codNewCampo = quadro + riga + "007" + newModString1;
		                    if(isNU(campoCorrente)){
						    	newDic.scriviValoreCampo(codNewCampo, Long.parseLong(campoCorrente));
					        } else
					          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
					  }
	                  if( dic.esisteCampo(quadro,riga,"007",modulo1) ) {
		                    String codCampo = quadro + riga + "007" + modulo1;
		                    campoCorrente = modello.S(codCampo).trim();
		                    String codNewCampo = quadro + riga + "008" + newModString1;
		                    if(isNU(campoCorrente)){
						    	newDic.scriviValoreCampo(codNewCampo, Long.parseLong(campoCorrente));
					        } else
					          Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011",codNewCampo,campoCorrente,"");
					  }
	                }
	              }
	            }
	          }
	        }

	        // The regrouped RP rows in newDic are passed to ottimizzaRigheInLista with the same
	        // ranges; the 044–047 group uses columns 001 to 008.
	        newDic.ottimizzaRigheInLista("RP", 35, 37, new String[] {"001","002","003","004","005","006","A07","B07","C07","008"});
	        newDic.ottimizzaRigheInLista("RP", 39, 41, new String[] {"001","002","003","004","005","006","A07","B07","C07","008"});
	        newDic.ottimizzaRigheInLista("RP", 44, 47, new String[] {"001","002","003","004","005","006","007","008"});
	        
	      }
		  
	      
	          // Five single values in module 1 are moved to new codes: RN042 columns 002 and 003
	          // go to CR rows 007 and 009, and column 004 of RX rows 001 to 003 goes to RN036/002,
	          // RV004/003 and RV012/003. Each must pass isNU, and diagnostics quote the target
	          // code. These run whether or not RP exists.
	          String codCampo = "RN04200200000001";
	          if( dic.esisteCampo(codCampo)) {
	            campoCorrente = modello.S(codCampo).trim();
	            if(isNU(campoCorrente))
	              newDic.scriviValoreCampo("CR00700100000001", Long.parseLong(campoCorrente));
	            else
	              Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011","CR00700100000001",campoCorrente,"");
	          }
	          
	          codCampo = "RN04200300000001";
	          if( dic.esisteCampo(codCampo)) {
	            campoCorrente = modello.S(codCampo).trim();
	            if(isNU(campoCorrente))
	              newDic.scriviValoreCampo("CR00900100000001", Long.parseLong(campoCorrente));
	            else
	              Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011","CR00900100000001",campoCorrente,"");
	          }
	          
	          codCampo = "RX00100400000001";
	          if( dic.esisteCampo(codCampo)) {
	            campoCorrente = modello.S(codCampo).trim();
	            if(isNU(campoCorrente))
	              newDic.scriviValoreCampo("RN03600200000001", Long.parseLong(campoCorrente));
	            else
	              Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011","RN03600200000001",campoCorrente,"");
	          }
	          
	          codCampo = "RX00200400000001";
	          if( dic.esisteCampo(codCampo)) {
	            campoCorrente = modello.S(codCampo).trim();
	            if(isNU(campoCorrente))
	              newDic.scriviValoreCampo("RV00400300000001", Long.parseLong(campoCorrente));
	            else
	              Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011","RV00400300000001",campoCorrente,"");
	          }

	          codCampo = "RX00300400000001";
	          if( dic.esisteCampo(codCampo)) {
	            campoCorrente = modello.S(codCampo).trim();
	            if(isNU(campoCorrente))
	              newDic.scriviValoreCampo("RV01200300000001", Long.parseLong(campoCorrente));
	            else
	              Diagnostici.DIA(CODGRAV,CODGRAV,codFiscDichiarante,"1011","RV01200300000001",campoCorrente,"");
	          }
	      
		// newDic, holding only what was mapped above, replaces modello's declaration.
		modello.setDichiarazione( newDic );
	      newDic = null;
	  }
	  
		/**
		 * Adjusts a current-format supply in place instead of rebuilding it. One MP field is
		 * filled from the first positive value among RP001002, RP002001 and RP001001, each later
		 * one considered only when the earlier ones are exactly 0, plus limite. MC010000 always
		 * receives RC004009, and MC010001 receives RC010001 when it is positive. The return value
		 * is always 0.
		 */
		public int dichMapping10(){

			// Only codes beginning with UNI are adjusted; substring(0,3) needs a code of at least
			// three characters.
			if (!codFornitura.substring(0,3).equals("UNI")) return 0;

			int rc=0;

			String mod1 = "00000001";
			double limite = 129d;
			Dichiarazione dich = modello.getDichiarazione();
			
			// Example: RP001002 = 0 and RP002001 = 50 give MP002001 = 179. A negative RP001002
			// fills none of the three MP fields, because every branch needs it to be positive or
			// exactly 0.
			if (modello.D("RP001002"+mod1) > 0d)dich.scriviValoreCampo("MP001002"+mod1, modello.D("RP001002"+mod1)+limite);
			if (modello.D("RP001002"+mod1) == 0d && modello.D("RP002001"+mod1) > 0d) dich.scriviValoreCampo("MP002001"+mod1, modello.D("RP002001"+mod1)+limite);
			if (modello.D("RP001002"+mod1) == 0d && modello.D("RP002001"+mod1) == 0d && modello.D("RP001001"+mod1) > 0d) dich.scriviValoreCampo("MP001001"+mod1, modello.D("RP001001"+mod1)+limite);
			dich.scriviValoreCampo("MC010000"+mod1, modello.D("RC004009"+mod1));
			if (modello.D("RC010001"+mod1) > 0d)
				dich.scriviValoreCampo("MC010001"+mod1, modello.D("RC010001"+mod1));

			return rc;
		}
		
		/**
		 * dicPrecompilata and dicRFA report the selected model's code (TIPO_MODELLO entry plus
		 * ANNO); every other supply reports its own codFornitura.
		 */
		protected String getResRecB(){
			return (!(codFornitura.equals(dicPrecompilata) || codFornitura.equals(dicRFA)) ? codFornitura : SpecificheTracciato.TIPO_MODELLO[Controller.selectedModello] + SpecificheTracciato.ANNO);
		}
	  

		/**
		 * Filters one record before loading, with the first character selecting the handling. T,
		 * D, X, S and U are discarded for dicAnnoPrecedente and dicPrecompilata, and for the
		 * selected model's own code they need add-on 2. W, L and C go straight to the checks, and
		 * any other type is ignored. A record reaches parseRecord only if its fiscal code matches
		 * record B field 2 and its module number is numeric and not all zeros; success returns an
		 * empty string.
		 */
		protected String importRecord(String record, int rc, int contatoreRecord){
		    String retMsg = new String();
		    char tipoRec = record.charAt(0);
		    switch (tipoRec){
		    case 'T':
		    case 'D':
		    case 'X':
		    case 'S':
		    case 'U':
		    	if(codFornitura.equals(dicAnnoPrecedente) || codFornitura.equals(dicPrecompilata)) // da UNICO FO a UNICO Integrale non conservo i dati
		    		return retMsg;
		    	else if(codFornitura.equals(SpecificheTracciato.TIPO_MODELLO[Controller.selectedModello] + SpecificheTracciato.ANNO)
		    			&& !App.isAddonInstalled(2)){
		    		rc = 16;
		            retMsg = "Per importare i dati contenuti nell'archivio selezionato è necessario installare il 'plug-in INTEGRALE'";
		    		return retMsg;}
			    	// Of the five types, only D is not above 'R' (D < R < S < T < U < X), so D
			    	// falls through to the checks. U sets hasRecordStudi[Allegati.ALL_PARAMETRI],
			    	// while S, T and X set hasRecordStudi[Allegati.ALL_STUDI_SETT]; none of these
			    	// four is parsed.
			    	if (tipoRec > 'R'){
			            if(tipoRec == 'U')
			            {
			              hasRecordStudi[Allegati.ALL_PARAMETRI] = true;
			              return retMsg;
			            }
			            hasRecordStudi[Allegati.ALL_STUDI_SETT] = true;
			            return retMsg;
			          }
			          break;
			    case 'W':
			        break;
			    case 'L':
			    case 'C':
			        break;
			    default:
			        return retMsg;
			      }

			      boolean fl_carica = true;
			      final String codFisc = modello.BS(2);
			      // Characters 1 to 16 hold the record's fiscal code, compared trimmed with record
			      // B field 2.
			      final String CFCurrRec = record.substring(1,17).trim();
			      if( !codFisc.trim().equals(CFCurrRec) ){
			        rc = Diagnostici.DIA(rc, 16, codFisc,"1035","", CFCurrRec,"");
			        fl_carica = false;
			        retMsg = new StringBuilder("Codice Fiscale dichiarante del record ").
			        			append(contatoreRecord).
			        			append(" diverso da quello indicato nel record di tipo 'B'").
			        				toString();
			      }
			      // Characters 17 to 24 hold the module number. Each failing check overwrites
			      // retMsg, so when several fail, the message of the last one is returned; any
			      // failure keeps the record from being parsed.
			      if( !Util.isNumericoAssoluto(record.substring(17,25))){
			        rc = Diagnostici.DIA(rc, 16, codFisc,"1034","", record.substring(17,25),"");
			        retMsg = new StringBuilder("Progressivo modulo del record ").
	        				append(contatoreRecord).
	        				append(" non numerico").
	        					toString();
			        fl_carica = false;
			      }
			      // "00000000" is numeric and so passes the check above; this test rejects it
			      // separately.
			      if( record.substring(17,25).equals("00000000")){
			        rc = Diagnostici.DIA(rc, 16, codFisc,"1034","", record.substring(17,25),"");
			        retMsg = new StringBuilder("Progressivo modulo del record ").
	        				append(contatoreRecord).
	        				append(" assente").
	        					toString();
			        fl_carica = false;
			      }
			      
			      
			      
			      if( fl_carica ) {
			      	// parseRecord returns 20 when it stops on a code that needs add-on 2, and the
			      	// rc produced by Util.aggRc is compared with that value to choose the message.
			      	rc = Util.aggRc(rc, parseRecord(record));
			        if(rc == 20)retMsg = "Per importare i dati contenuti nell'archivio selezionato è necessario installare il 'plug-in INTEGRALE'";
			      }
			      return retMsg;
		}
		
		/**
		 * True when importDic has any of VA, VB, VC, VE, VF, VH or VL. addImportedData calls it on
		 * both the imported and the current declaration.
		 */
		private boolean importTreeIVA(Dichiarazione importDic ) {
			
			if( importDic.esisteQuadro("VA") ||
			 	importDic.esisteQuadro("VB") ||
			 	importDic.esisteQuadro("VC") ||
			 	importDic.esisteQuadro("VE") ||
			 	importDic.esisteQuadro("VF") ||
			 	importDic.esisteQuadro("VH") ||
			 	importDic.esisteQuadro("VL")) {
				return true;
			 
			}
			return false;
		
		}
		
		/**
		 * True when importDic has quadro VO; initializeImportedTrees uses it to keep tree 3 when
		 * no IVA quadro is present.
		 */
		private boolean importTreeOpzioni(Dichiarazione importDic ) {
			
			if( importDic.esisteQuadro("VO")) {
				return true;
			}
			return false;
		
		}

	
		 /**
		  * Aligns the IVA tree (index 2) with the controller's declaration. Root child i is taken
		  * as the folder of module i+1 for every i below VA's module count. Each node in that
		  * folder is restored and validated when its quadro exists in that module, and deleted
		  * when it does not and is not already a ghost. After each folder, opNewModuloIVA runs
		  * when the root has fewer than maxMod+1 children.
		  */
		 private void initializeImportedIVA(boolean isNewDic)
		   {
			 Dichiarazione importDic = App.getController().getDichiarazione();
			 JTree tmpTree = App.getWindow().savedData.getTreeType(2);
			 App.getController().setCurrentNode( TreeFactory.getTreeRoot( tmpTree ));
			 App.getController().setCurrentTree(tmpTree);
			 App.getController().setCurrentTab(2); // rende l'albero corrente
			 MutableTreeNode treeRoot = (MutableTreeNode)tmpTree.getModel().getRoot();
			 // The module count comes from VA alone, and the root needs at least that many
			 // children, because getChildAt(i) is called for each i.
			 int maxMod = importDic.maxModuliDaQuadro("VA");
			 
			 for(int i=0; i<maxMod; i++){
			     NodeObject no = (NodeObject)treeRoot.getChildAt(i); // cartella modulo x
		
			     for( int j=0; j<no.getChildCount(); j++ ){
			       NodeObject currNode = (NodeObject)no.getChildAt(j);
			       // Module numbers are 1-based and eight digits wide, so folder index 0 is
			       // checked against module 00000001.
			       boolean isNodeEnabled = importDic.esisteQuadroModulo( currNode.getQuadro().getValue(), Util.formNum(8,i+1) );

			       if( isNodeEnabled ){
				          			          	  
						// Restoring follows the same allowDelete 2 exemption as checkInvalidNodes;
						// the quadro is validated whether or not it was restored.
						if( currNode.getState() instanceof GhostState ) {
						 	      	  if( currNode.getDataObject().getAllowDelete() != 2 ) {
					 	      		
					 	      		App.getController().setCurrentNode(currNode); 
					 	      		App.getController().opRestoreNode(); 

				  	      	  }
				  	      }
			               currNode.getQuadro().validate(false);
			       	} else {
			          
			         // A node that is already a ghost is not deleted again.
			         if(!(currNode.getState() instanceof GhostState)){
			          	  App.getController().setCurrentNode(currNode); 
			          	  App.getController().opDeleteNode(); 
			         	}
				   }
			       }
			     	// Example: maxMod 2 and a root with 2 children gives 1 < 2, so
			     	// opNewModuloIVA(false) runs with folder i as the current node. The cast
			     	// requires the controller to be a ControllerUnico.
			     	if(treeRoot.getChildCount()-1 < maxMod){
			      	App.getController().setCurrentTree( App.getWindow().savedData.getTreeType( 2 ));
			      	App.getController().setCurrentNode( ((NodeObject)treeRoot.getChildAt(i)));
			         ((ControllerUnico)App.getController()).opNewModuloIVA(false);
				     }
			     }
		}
		
		
		/**
		 * Prepares trees 0 to 3 after a new declaration has been imported. The first node of tree
		 * 0 is validated, and tree 1 is checked with isNewDic true, so nodes of absent quadri are
		 * deleted. If an IVA quadro exists, the IVA tree is aligned and tree 3 deleted; otherwise,
		 * if VO exists, tree 3 is checked and tree 2 deleted; otherwise both are deleted. Tree 0
		 * is made current at the end, whichever branch ran.
		 */
		public void initializeImportedTrees() {
			//Abilita qualsiasi dato anagrafico
			JTree tmpTree = App.getWindow().savedData.getTreeType(0);
			TreeNode treeRoot = (TreeNode)tmpTree.getModel().getRoot();
			// The first child of tree 0's root is validated with its quadro; the other children of
			// that tree are not touched.
			NodeObject nodeAnagrafica = ((NodeObject)treeRoot.getChildAt(0));
			nodeAnagrafica.getQuadro().validate(false);
	    	
	    	//verifica rispondenza quadri importati ai moduli abilitati
			tmpTree = App.getWindow().savedData.getTreeType(1);
			
	    	// The trees are checked against the controller's current declaration, not modello's.
	    	Dichiarazione importDic = App.getController().getDichiarazione();
	    	
	    	checkInvalidNodes( tmpTree, 1, importDic, true );
	    	

			if(importTreeIVA(importDic)){
					
				initializeImportedIVA(true);
				deleteRoot(3);
				
				} else if(importTreeOpzioni(importDic)){
					
					tmpTree = App.getWindow().savedData.getTreeType(3);
					checkInvalidNodes( tmpTree, 3, importDic, true );
				
				deleteRoot(2);
				
				}	else {
				
					deleteRoot(2);
					deleteRoot(3);
		
				}
				
			// Tree 0 is made the current node, tree and tab again, since the helpers above leave
			// the last tree they touched as current.
			tmpTree = App.getWindow().savedData.getTreeType(0);
			App.getController().setCurrentNode( TreeFactory.getTreeRoot( tmpTree ));
			App.getController().setCurrentTree(tmpTree);
			App.getController().setCurrentTab(0); // rende l'albero corrente
		}
		
	
		/**
		 * True for codes in a fixed list of quadri, and for RX when Riga lies strictly between 3
		 * and 17. Riga is the numeric value of the two characters right after the quadro.
		 * parseRecord uses this to stop on such codes when add-on 2 is missing.
		 */
		private boolean isAltriRedditi(String codice){
			String Quadro = codice.substring(0,2);
			double Riga = Util.valoreDouble(codice.substring(2,4));
			if (Quadro.equals("AC") || Quadro.equals("RH") || Quadro.equals("RM") || Quadro.equals("RR") ||
				Quadro.equals("RT") || Quadro.equals("RD") || Quadro.equals("RF") || Quadro.equals("RG") ||
				Quadro.equals("RJ") || Quadro.equals("RQ") || Quadro.equals("RS") || Quadro.equals("RU") ||
				Quadro.equals("RY") || Quadro.equals("RW") || Quadro.equals("RE") || (Quadro.equals("RX") && Riga > 3 && Riga < 17))
				return true;
			else
				return false;
		}
		
		// controllo campo booleano ==========================================================
	    private boolean[] isCB(String valore){
	    	// Flags for a 0/1 field: [1] when the trimmed value is not numeric, [0] when it is
	    	// numeric but neither 0 nor 1. Both false means the value is 0 or 1.
	    	boolean[] errors = new boolean[2];
	    	final String v = valore.trim();
	    	if(Util.isNumericoAssoluto(v)){
	    		if(Long.parseLong(v) != 0 && Long.parseLong(v) != 1)
	    			errors[0] = true;
	    	}
	    	else
	    		errors[1] = true;
	    	return errors;
	    }
	    
	    // controllo codice fiscale/codice nazional ========================================
	    private boolean isCFCN(String valore){
	      // Accepts a trimmed 16-character value that passes Util.controlloCF, or an 11-character
	      // one that passes Util.controlloCN. Any other length is rejected without calling either
	      // check.
	      final String v = valore.trim();
	      if(v.length() == 16 && (Util.controlloCF(v)))
	        return true;
	      if(v.length() == 11 && (Util.controlloCN(v)))
	        return true;
	      return false;
	    }
	    
	    // controllo data anno ===============================================================
	    private boolean[] isDA(String valore){
	    	// Year check with at most one flag set: [1] not numeric, [0] numeric but not 4 digits,
	    	// [2] rejected by Util.controlloData. Putting 0101 in front builds the eight-digit
	    	// form that isDT passes to the same method.
	    	boolean[] errors = new boolean[3];
	    	final String v = valore.trim();
	    	if(Util.isNumericoAssoluto(v)){
	    		if(v.length() != 4)
	    			errors[0] = true;
	    		else if(Util.controlloData("0101"+v)==false)
	    			errors[2] = true;
	    	}
	    	else
	    		errors[1] = true;
	    	return errors;
	    }
	    
	    // controllo data ====================================================================
	    private boolean[] isDT(String valore){
	    	// Date check with the same flag positions as isDA, but expecting exactly 8 digits.
	    	boolean[] errors = new boolean[3];
	    	final String v = valore.trim();
	    	if(Util.isNumericoAssoluto(v)){
	    		if(v.length() != 8)
	    			errors[0] = true;
	    		else if(Util.controlloData(v)==false)
	    			errors[2] = true;
	    	}
	    	else
	    		errors[1] = true;
	    	return errors;
	    }
	    
	    // controllo numerico ================================================================
	    private boolean isNU(String valore){
	    	// Trims first, so spaces padding the digits are accepted. Callers that pass an
	    	// untrimmed value trim it again before Long.parseLong.
	    	final String v = valore.trim();
	    	return Util.isNumericoAssoluto(v);
	    }
	    
	    // controllo percentuale =============================================================
	    private boolean[] isPC(String valore){
	    	// Percentage check using Util.numerico instead of isNumericoAssoluto: [0] outside 0 to
	    	// 100 inclusive, [1] not numeric.
	    	boolean[] errors = new boolean[2];
	    	final String v = valore.trim();
	    	if(Util.numerico(v)){
	    		if(Util.valoreDouble(v) > 100 || Util.valoreDouble(v) < 0)
	    			errors[0] = true;
	    	}
	    	else
	    		errors[1] = true;
	    	return errors;
	    }
	    
	    
	    
		/**
		 * Splits a record into 24-character slots after an 89-character fixed part, each slot
		 * holding 2 characters of quadro, 3 of row, 3 of column and 16 of value. At most 75 slots
		 * are read, so the last ends at 89 + 75 × 24 = 1889, and the record must be at least that
		 * long. The slot count ends the loop before i reaches 1900.
		 */
		protected int parseRecord(String record){
			final int lfissa = 89;
			int rc=0;
			
			// The module number from characters 17 to 24 is appended to each 8-character slot
			// code, giving the 16-character field code.
			final String currModulo = record.substring(17,25); 
			int i, j;
			for(i = lfissa, j = 0; i < 1900 && j < 75; i += 24, j++) {
		        
				String currQuadro = record.substring(i,i+2);

				final String codiceDa6 = currQuadro +
										 record.substring(i+2,i+5) +
										 record.substring(i+5,i+8);
				
				final String codice = codiceDa6 + currModulo;
          		String valore = record.substring(i+8,i+24).trim();
          		
          		// Without add-on 2, the first slot whose code isAltriRedditi accepts ends parsing
          		// with 20; slots already written stay written.
          		if(!App.isAddonInstalled(2)){
          			if(isAltriRedditi(codiceDa6))return 20;}
          		
          	 	// A slot is skipped only when both its code and its value are blank.
          	 	if ( codiceDa6.trim().length() != 0 ||
          		 		 valore.trim().length() != 0 ) {
          	 		
            		
            		// A code already present is a repeat. A value starting with + is appended as
            		// text to the stored one, so stored "ABC" and +DEF give "ABCDEF". Otherwise
            		// the new value is discarded, and DIA is called with 4 and code 1022, its
            		// result kept in rc.
            		if(modello.getDichiarazione().esisteCampo(codice)){
            			if(valore.startsWith("+"))
            			{
            				valore = modello.getDichiarazione().prendiValoreCampo(codice) + valore.substring(1);
            				modello.getDichiarazione().scriviValoreCampo(codice,valore);
            			}
            			else
            	      	rc = Diagnostici.DIA(rc,4,modello.BS(2),"1022","", codice, "",0,new String());
            	      }else                                     
            	    	  modello.getDichiarazione().scriviValoreCampo(codice,valore);

        		 						} 
      		}
			return rc;
		}
		
		/**
		 * For rows 012 to 014 of every RB module, writes element 0 of
		 * ComuniProvincia.getCodCatastaleEAliquota(provincia, comune) into column 008; provincia
		 * comes from column 009 and comune from column 007. A null result clears columns 007, 008
		 * and 009 together. Rows where either input reads "0" are left untouched.
		 */
		protected void updateCodComuneCatast() {
		    Dichiarazione dic = modello.getDichiarazione();
		    int numModRB = dic.maxModuliDaQuadro("RB");

		    for (int m=1; m<=numModRB; m++) {
		        for (int r=12; r<=14; r++) {
		            String comune = dic.prendiValoreCampo("RB"+Util.formNum(3,r)+"007"+Util.formNum(8,m));
		            String provincia = dic.prendiValoreCampo("RB"+Util.formNum(3,r)+"009"+Util.formNum(8,m));
					
		            if(!comune.equals("0") && !provincia.equals("0")){
		            	
			            String codCat = ComuniProvincia.getCodCatastaleEAliquota(provincia,comune)[0];
						
			            if (codCat != null) {
			                dic.scriviValoreCampo("RB"+Util.formNum(3,r)+"008"+Util.formNum(8,m), codCat);
			            } else {
			                // codice catastale non trovato: azzera comune, codice e provincia
			                dic.scriviValoreCampo("RB"+Util.formNum(3,r)+"008"+Util.formNum(8,m),"");
			                dic.scriviValoreCampo("RB"+Util.formNum(3,r)+"007"+Util.formNum(8,m),"");
			                dic.scriviValoreCampo("RB"+Util.formNum(3,r)+"009"+Util.formNum(8,m),"");
			              }
			        }
		        }
		      }
		  }
		
		 /**
		  * Mirror of deleteRoot: makes the root of the tree at index current and selected, then
		  * calls opRestoreNode. addImportedData uses it for the IVA tree when that root is in
		  * GhostFolderState.
		  */
		 private void restoreRoot( int index ) {
		  
		  JTree tree = App.getWindow().savedData.getTreeType( index );
		    
		  App.getController().setCurrentNode( TreeFactory.getTreeRoot( tree ));
		  App.getController().setCurrentTree( tree );					
		  App.getController().setCurrentTab( index );
		  tree.setSelectionPath( new TreePath( App.getController().getCurrentNode().getPath() ) );
		  App.getController().opRestoreNode();
		}
		 
		/**
		 * Empty unless addImportedData replaced quadri or the IVA component on this instance.
		 */
		public String getImportMessage() {
			return importMessage;
		}
		
}
