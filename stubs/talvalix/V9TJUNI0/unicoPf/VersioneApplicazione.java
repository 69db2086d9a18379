package talvalix.V9TJUNI0.unicoPf;

/** Stand-in for the version of the tax agency's "File Internet" component (see NewAutenticaFileJws). */
public class VersioneApplicazione {
	public static String getNumVersione() {return "1.0.0";}
}
