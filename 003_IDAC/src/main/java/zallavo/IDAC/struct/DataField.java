package zallavo.IDAC.struct;

/** Accesso comune ai campi di form e wizard: il valore e' sempre una stringa. */
public interface DataField {
	String getValore();
	void setValore(String valore);
}
