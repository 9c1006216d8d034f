/*
 * Builds a team's units from an image, moves them toward a given point and removes those killed by
 * enemies. One unit is made per pixel sampled on a grid, and its color sets its life and damage.
 * All four methods read or change the shared units vector. getCenter divides by the unit count, so
 * callers skip teams with no units.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Vector;

import javax.imageio.ImageIO;

public class Team {
	Vector<Unit> units = new Vector<Unit>();
	BufferedImage image;
	int nb;
	int baseX, baseY;

	public Image getImage(){
		return image;
	}

	public Team(File file,int nb){
		this.nb=nb;
		baseX=Par.sizeLine*nb;
		baseY=0;
	    try {
			image=ImageIO.read(file);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    // If the image failed to load, no units are created.
	    for (int i=0;image!=null&&i<Par.nbUnitsTeam;i++){
	    	int spaceBetweenUnits=Par.sizeLine/Par.nbUnitsLine;
	        // Grid slots run row by row: with 20 per line and a spacing of 10, i=25 gives
	        // x=baseX+50 and y=10.
	        int x=baseX+(i%Par.nbUnitsLine*spaceBetweenUnits);
	        int y=baseY+(int) Math.floor(i/Par.nbUnitsLine)*spaceBetweenUnits;
	        Color c=new Color(image.getRGB(x-baseX, y-baseY));
	        float[] hsb=Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
	        // Brightness from 0 to 1 becomes life from 0 to 255; damage is its complement, so dark
	        // units hit hard but die fast.
	        float life=hsb[2]*255;
	        float dmg=255-life;
	        float hue=hsb[0];
	        units.add(new Unit(x,y,c,life,dmg,hue));
	    }
	}

	public void drawUnits(Graphics2D g){
	    for (int i=0;i<units.size();i++){			
	    	g.setColor(units.get(i).c);
	    	g.fillOval((int)units.get(i).x,(int)units.get(i).y,Par.sizeUnit,Par.sizeUnit);
	    }
	}

	public void moveUnits(int[] center){
	    for (int i=0;i<(units.size());i++){
			double angle=Math.atan2(center[1]-units.get(i).y,center[0]-units.get(i).x);
			units.get(i).x+=Math.cos(angle)*1;
			units.get(i).y+=Math.sin(angle)*1;
		}
	}

	public void fightUnits(Team[] teams){
		for (int i=0;i<teams.length;i++){
		  if (i!=nb){
			for (int j=0;j<teams[i].units.size();j++){
		    	for (int k=0;k<(units.size());k++){
		    		units.get(k).fight(teams[i].units.get(j));
		    		if (units.get(k).life<=0){
		    			// Decrementing k keeps the unit that shifts into this index from being
		    			// skipped.
		    			units.remove(k);
		    			k--;
		    		}
		    	}
		    }
		  }
		}    
	}

	public int[] getCenter(){
		int[] center=new int[2];
		for (int i=0;i<(units.size());i++){
        	center[0]+=units.get(i).x;
        	center[1]+=units.get(i).y;
		}
	    // Integer division truncates the mean position.
	    center[0]/=units.size();
	    center[1]/=units.size();
	    return center;
	}
}
