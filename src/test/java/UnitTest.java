/*
 * Checks that units hurt each other only when close and that hue offsets wrap around the colour
 * circle.
 */
import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

public class UnitTest {

	@Test
	public void fightTakesTheEnemyDamageOnlyWhenTouching() {
		Unit unit=new Unit(0,0,Color.red,100,0,0.1f);
		// Exactly 10 apart counts as not touching.
		unit.fight(new Unit(6,8,Color.red,100,40,0.9f));
		assertEquals(100,unit.life,0);
		unit.fight(new Unit(6,7,Color.red,100,40,0.9f));
		assertEquals(100-40*0.4f,unit.life,1e-4);
	}

	@Test
	public void proxiCycleWrapsAcrossTheEndsOfTheCircle() {
		assertEquals(0.2f,Unit.proxiCycle(0.1f,0.3f,1),1e-6);
		assertEquals(0.2f,Unit.proxiCycle(0.9f,0.1f,1),1e-6);
		assertEquals(-0.2f,Unit.proxiCycle(0.1f,0.9f,1),1e-6);
	}
}
