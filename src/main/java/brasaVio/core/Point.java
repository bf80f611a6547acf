package brasaVio.core;

/**
 * A point on the plane.
 */
public class Point{
	/**
	 * Doubles, so points between pixels are kept, as Line.intersects returns.
	 */
	private double x,y;

	public Point(double x, double y){
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
