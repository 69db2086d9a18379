/*
 * Common panel contract: refresh, confirm with a status string, and change tracking.
 */
package talvalix.BQJBP200.pannelli;

/** 
 * Comune denominatore dei pannelli. 
 */ 
 public interface PnlBase { 
 	 public void aggiorna(); 
 	 public String conferma();	 
 	 public boolean isAnyChange(); 
 	 public void resetChange();	 
 }
