import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Game extends Canvas {
	private static final long serialVersionUID = 1L;
	boolean gameRunning=true;
	private BufferStrategy strategy; 
	private boolean[] keysPressed = new boolean[1024];
	private Graphics2D g;
    /**
     * Teams sit side by side, each in a sizeLine-wide square, so the default canvas is 600 by 200.
     */
    int width=Par.sizeLine*Par.nbTeams;
    int height=Par.sizeLine;
    int frameRate = 10;
    Team[] teams= new Team[Par.nbTeams];

	public Game() {
		// create a frame to contain our game
		JFrame container = new JFrame("Game");

		// get hold the content of the frame and set up the resolution of the game
		JPanel panel = (JPanel) container.getContentPane();
		// Runs before the window is shown and blocks on one file dialog per team, in team order.
		loadPictures();
        panel.setPreferredSize(new Dimension(width,height));
        panel.setLayout(null);

		// setup our canvas size and put it into the content of the frame
		setBounds(0, 0, width, height);
		panel.add(this);

		// Tell AWT not to bother repainting our canvas since we're going
		// to do that our self in accelerated mode
		setIgnoreRepaint(true);

		// finally make the window visible
		container.pack();
		container.setResizable(false);
		container.setVisible(true);

		// add a listener to respond to the user closing the window. If they
		// do we'd like to exit the game
		container.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		// add a key input system (defined below) to our canvas
		// so we can respond to key pressed
		addKeyListener(new KeyInputHandler());

		// request the focus so key events come to us
		requestFocus();

		// create the buffering strategy which will allow AWT
		// to manage our accelerated graphics
		createBufferStrategy(2);
		// A buffer strategy can only be created once the canvas is displayable, so this must
		// follow pack.
		strategy = getBufferStrategy();
	}

	public void loadPictures(){
	    for (int i=0;i<teams.length;i++){
	    	FileDialog fD=new FileDialog(new Frame(), "open", FileDialog.LOAD);
			fD.setVisible(true);
			teams[i]=new Team(new File(fD.getDirectory()+fD.getFile()),i);
	    }
	}

	public void mainGameLoop() {
	    long lastTime = System.currentTimeMillis();
	    while (gameRunning) {
	        // g is kept in a field because clearScreen and drawUnits draw through it; it is valid
	        // only until dispose.
	        g = (Graphics2D) strategy.getDrawGraphics();
            clearScreen();
            drawUnits();
	        g.dispose();
	        strategy.show();
	        // Drawing happens on every pass, but logic only once per 1000/frameRate ms, which is
	        // 100 ms at 10.
	        if (System.currentTimeMillis()-lastTime>=1000/frameRate){
	          gameLogic();
	          lastTime=System.currentTimeMillis();
	          try {
				Thread.sleep(10);
		      } catch (Exception e) {
		      }
	        }
	      }
	}

	private void gameLogic() {
		int[] center=new int[2];
		center[1]=0;
		center[0]=0;
		int nbAlive=0;
		for (int i=0;i<teams.length;i++){			
			// Empty teams are skipped because getCenter divides by the unit count.
			if (teams[i].units.isEmpty()) continue;
			center[0]+=teams[i].getCenter()[0];
			center[1]+=teams[i].getCenter()[1];
			nbAlive++;
		}
		// This is the integer mean of the live team centers; max with 1 avoids dividing by zero
		// when no team has units.
		center[0]/=Math.max(nbAlive,1);
		center[1]/=Math.max(nbAlive,1);
		// Every team moves before any fighting, so fights use the new positions.
		for (int i=0;i<teams.length;i++){			
			teams[i].moveUnits(center);
		}
		for (int i=0;i<teams.length;i++){	
			teams[i].fightUnits(teams);
		}
	}

	private void drawUnits() {
	    for (int i=0;i<teams.length;i++){			
	    	teams[i].drawUnits(g);
	    }
	}

	private class KeyInputHandler extends KeyAdapter {
		public void keyPressed(KeyEvent e){
			keysPressed[e.getKeyCode()]=true;
		}
		public void keyReleased(KeyEvent e){
			keysPressed[e.getKeyCode()]=false;
		}
		public void keyTyped(KeyEvent e){
			// if we hit escape, then quit the game
			if (e.getKeyChar() == 27) {
				System.exit(0);
			}
		}
	}

	public static void main(String[] argv) {
		Game g = new Game();
		g.mainGameLoop();

	}

	private void clearScreen(){
		g.setColor(Color.black);
		g.fillRect(0,0,width,height);
	}

}
