/*
 * Checks how a Team turns a picture into units, moves them and makes them fight, using 200×200
 * pictures whose red is 80 times the tint, green rises with x from 0 to 255 and blue equals y.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

public class TeamTest {

	static File picture(int tint) throws Exception {
		BufferedImage image=new BufferedImage(200,200,BufferedImage.TYPE_INT_RGB);
		for (int x=0;x<200;x++){
			for (int y=0;y<200;y++){
				image.setRGB(x,y,new Color(80*tint,x*255/199,y).getRGB());
			}
		}
		File file=File.createTempFile("team"+tint,".png");
		file.deleteOnExit();
		ImageIO.write(image,"png",file);
		return file;
	}

	@Test
	public void teamTakesItsUnitsFromItsPicture() throws Exception {
		Team team=new Team(picture(1),1);
		assertEquals(Par.nbUnitsTeam,team.units.size());
		for (int i=0;i<Par.nbUnitsTeam;i++){
			Unit unit=team.units.get(i);
			// Units sample every tenth pixel in rows of 20, shifted 200 px per team; i=21 gives
			// (210,10), colour (80,12,10), brightness 80/255, so life 80 and damage 175.
			int x=200+i%20*10, y=i/20*10;
			assertEquals(x,unit.x,0);
			assertEquals(y,unit.y,0);
			Color c=new Color(80,(x-200)*255/199,y);
			assertEquals(c,unit.c);
			float[] hsb=Color.RGBtoHSB(c.getRed(),c.getGreen(),c.getBlue(),null);
			assertEquals(hsb[2]*255,unit.life,1e-3);
			assertEquals(255-hsb[2]*255,unit.dmg,1e-3);
			assertEquals(hsb[0],unit.hue,1e-6);
		}
	}

	@Test
	public void teamWithoutAPictureHasNoUnits() {
		// An unreadable file yields an empty team rather than an exception.
		assertTrue(new Team(new File("nullnull"),1).units.isEmpty());
	}

	@Test
	public void unitsStepTowardTheCenterAndTheTeamCenterIsTheirAverage() throws Exception {
		Team team=new Team(picture(0),0);
		team.units.clear();
		team.units.add(new Unit(0,0,Color.red,1,1,0));
		team.units.add(new Unit(10,20,Color.red,1,1,0));
		assertArrayEquals(new int[]{5,10},team.getCenter());
		// Each unit steps exactly 1 toward the target: (0,0) is 5 from (3,4), so it lands on
		// (0.6,0.8).
		team.moveUnits(new int[]{3,4});
		assertEquals(0.6,team.units.get(0).x,1e-6);
		assertEquals(0.8,team.units.get(0).y,1e-6);
		assertEquals(10-7/Math.sqrt(7*7+16*16),team.units.get(1).x,1e-5);
		assertEquals(20-16/Math.sqrt(7*7+16*16),team.units.get(1).y,1e-5);
	}

	@Test
	public void fightRemovesTheDeadKeepsTheOthersAndSparesOwnTeam() throws Exception {
		Team[] teams={new Team(picture(0),0),new Team(picture(1),1)};
		for (Team team:teams) team.units.clear();
		Unit dying=new Unit(0,0,Color.red,10,50,0);
		Unit spared=new Unit(-5,0,Color.red,100,50,0);
		teams[0].units.addAll(Arrays.asList(dying,spared));
		teams[1].units.add(new Unit(5,0,Color.red,100,20,0));
		// The enemy 5 away kills the unit with 10 life; its teammate, 10 from the enemy and 5 from
		// the dying unit, loses nothing.
		teams[0].fightUnits(teams);
		assertEquals(Arrays.asList(spared),teams[0].units);
		assertEquals(100,spared.life,0);
	}
}
