package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.ColloquioStudi;
import zallavo.IDTE.generale2010.ColloquioUnico;
import zallavo.IDTE.generale2010.Util;

/**
 * Stand-in for the tax agency's sector-studies checker (Studi di settore), the add-on named by
 * MainUnico.SETTORE_CLASS_NAME. It checks nothing: every call answers with no error.
 */
public class MSTU10 {
	public static String descrizione() {
		return Util.formStr(35, "Studi di settore (sostituto)", 'R') + Util.formStr(8, "1.0.0", 'R') + Util.formStr(10, "05/07/2010", 'R');
	}
	public ColloquioStudi liquidaRecord(ColloquioUnico colloquio) {return new ColloquioStudi(0);}
}
