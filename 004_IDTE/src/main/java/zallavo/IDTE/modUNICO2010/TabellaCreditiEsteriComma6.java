package zallavo.IDTE.modUNICO2010;

/** I crediti per i redditi esteri (comma 6) che piu' sezioni di un quadro condividono. */
public class TabellaCreditiEsteriComma6 {
}
