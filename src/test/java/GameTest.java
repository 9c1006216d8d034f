/*
 * Runs whole games in the test JVM: start writes one gradient picture per team, and a helper
 * thread answers each file dialog that appears while the Game is built by pointing it at the next
 * picture and hiding it. All frames are disposed after each test.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import org.junit.After;
import org.junit.Test;

public class GameTest {

	static Game start() throws Exception {
		File[] files=new File[Par.nbTeams];
		for (int i=0;i<files.length;i++) files[i]=TeamTest.picture(i);
		// Polls every 200 ms; the counter gives the k-th dialog the k-th picture, and dialogs
		// beyond the picture count are left alone.
		Thread answer=new Thread(() -> {
			FileDialog fD=null;
			int i=0;
			while (true){
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
				// hiding again ends a dialog hidden before its modal loop began
				if (fD!=null) fD.setVisible(false);
				for (Window w:Window.getWindows()){
					if (w instanceof FileDialog && w.isShowing() && i<files.length){
						fD=(FileDialog) w;
						fD.setDirectory(files[i].getParent()+File.separator);
						fD.setFile(files[i++].getName());
						fD.setVisible(false);
					}
				}
			}
		});
		answer.start();
		Game game=new Game();
		answer.interrupt();
		answer.join();
		return game;
	}

	@After
	public void dispose() {
		for (Frame frame:Frame.getFrames()) frame.dispose();
	}

	@Test(timeout=60000)
	public void startBuildsEachTeamFromItsOwnPicture() throws Exception {
		Game game=start();
		assertEquals(Par.nbTeams,game.teams.length);
		for (int i=0;i<game.teams.length;i++){
			assertEquals(Par.nbUnitsTeam,game.teams[i].units.size());
			// Unit 21 sits at picture pixel (10,10), so its colour must match the gradient once
			// the team's 200 px offset is removed.
			Unit unit=game.teams[i].units.get(21);
			assertEquals(new Color(80*i,((int) unit.x-200*i)*255/199,(int) unit.y),unit.c);
		}
	}

	@Test(timeout=60000)
	public void battleGoesOnAmongTheTeamsLeft() throws Exception {
		Game game=start();
		game.teams[0].units.clear();
		int[] center=new int[2];
		for (int i=0;i<2;i++) center[i]=(game.teams[1].getCenter()[i]+game.teams[2].getCenter()[i])/2;
		// Unit 380 starts at (200,190); with team 0 emptied, it must move over 1 px toward the
		// midpoint of the other two centres, within 0.05 rad.
		Unit unit=game.teams[1].units.get(380);
		Throwable[] thrown=new Throwable[1];
		Thread loop=new Thread(game::mainGameLoop);
		loop.setUncaughtExceptionHandler((t,e) -> thrown[0]=e);
		loop.start();
		Thread.sleep(500);
		game.gameRunning=false;
		loop.join();
		assertNull(thrown[0]);
		assertTrue(Math.hypot(unit.x-200,unit.y-190)>1);
		assertEquals(Math.atan2(center[1]-190,center[0]-200),Math.atan2(unit.y-190,unit.x-200),0.05);
	}
}
