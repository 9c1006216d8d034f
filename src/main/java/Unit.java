/*
 * A unit loses life when an enemy is within one unit size, scaled by how close their hues are.
 */
import java.awt.Color;

public class Unit {
	float x,y;
	Color c;
	float life,dmg;
	float hue;
	public Unit(int x, int y, Color c, float life, float dmg, float hue){
		this.x=x;
		this.y=y;
		this.c=c;
		this.life=life;
		this.dmg=dmg;
		this.hue=hue;
	}

	public void fight(Unit unit){
		if (Math.sqrt(Math.pow(unit.x-this.x,2)+Math.pow(unit.y-this.y,2))<Par.sizeUnit ){
	    	// proxiCycle returns -0.5 to 0.5, so coeff is 0.25 to 0.75; hues 0.1 and 0.9 give
	    	// -0.2, so coeff is 0.4.
	    	float coeff=(proxiCycle(this.hue,unit.hue,1)+1)/2;
	    	this.life-=unit.dmg*coeff;
	    }
	}

	public static float proxiCycle(float value, float from, float entire){
		float distance=from-value;
		if (distance>entire/2){
			distance -= entire;
		}
		if (distance < -entire/2){
			distance += entire;
		}
		return distance;
	}
}
