package brasaVio.core;

/**
 * A line through two points; a segment ends at them.
 */
public class Line{
	private Point p1,p2;
	private boolean segment;

	/**
	 * @param segment true if the line ends at p1 and p2, false if it goes on through them.
	 */
	public Line(Point p1, Point p2, boolean segment){
		this.p1 = p1;
		this.p2 = p2;
		this.segment = segment;
	}

	/**
	 * @return The point where the two lines cross, or null if they don't; parallel lines never
	 * cross.
	 */
	public static Point intersects(Line l1,Line l2){
		double dx1=l1.p2.getX()-l1.p1.getX();
		double dy1=l1.p2.getY()-l1.p1.getY();
		double dx2=l2.p2.getX()-l2.p1.getX();
		double dy2=l2.p2.getY()-l2.p1.getY();
		// Cross product of the two directions; zero for parallel or collinear lines and when a
		// line's two points are equal, so none of these cross.
		double denominator=dx1*dy2-dy1*dx2;
		if(denominator==0){
			return null;
		}
		double ox=l2.p1.getX()-l1.p1.getX();
		double oy=l2.p1.getY()-l1.p1.getY();
		// Fractions of the way from p1 to p2 on each line at which they cross.
		double t1=(ox*dy2-oy*dx2)/denominator;
		double t2=(ox*dy1-oy*dx1)/denominator;
		// Only a segment limits its fraction to 0 to 1, ends included; a line that goes on takes
		// any fraction.
		if((l1.segment && (t1<0 || 1<t1)) || (l2.segment && (t2<0 || 1<t2))){
			return null;
		}
		// Found from the first line's start and t1.
		return new Point(l1.p1.getX()+t1*dx1, l1.p1.getY()+t1*dy1);
	}
}
