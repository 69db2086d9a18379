package zallavo.IDTE.generale2010;

/**
 * Dati di una dichiarazione Unico passati al controllo degli studi di settore.
 */
public interface ColloquioUnico {
}
