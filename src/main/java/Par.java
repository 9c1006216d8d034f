/**
 * Static grid sizes: 20 by 20 units per team, each 10 pixels across.
 */
public class Par {
	public static int nbUnitsLine=20;
	public static int nbUnitsTeam=nbUnitsLine*nbUnitsLine;
	public static int sizeLine=200;
	public static int nbTeams=3;
	public static int sizeUnit=sizeLine/nbUnitsLine;
}
