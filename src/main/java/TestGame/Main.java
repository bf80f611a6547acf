package TestGame;

public class Main {

	/**
	 * Always throws, so the game cannot be started from here.
	 */
	public static void main(String[] args) {
		throw new Error("Unresolved compilation problems: \n\tThe constructor Engine(Dimension) is undefined\n\tThe constructor Camera(Engine) is undefined\n\tThe type new Camera(){} must implement the inherited abstract method Camera.draw(GameGraphics, GameState)\n\tThe method draw(Graphics2D) of type new Camera(){} must override or implement a supertype method\n");
	}

}
