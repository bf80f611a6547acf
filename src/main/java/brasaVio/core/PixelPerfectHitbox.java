/*
 * A hitbox with a per-pixel fill grid, indexed column then row, whose cells both constructors set
 * true. Overlap of two such boxes is found by building the bounding rectangle of their shared
 * region from corners inside the other box and edge crossings, then scanning that rectangle's
 * whole-unit grid for a point the first box fills.
 */
package brasaVio.core;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PixelPerfectHitbox extends Hitbox{
	
	private boolean[][] bitmap;

	public PixelPerfectHitbox(double x, double y, double width, double height,double rotation) {
		super(x, y, width, height,rotation);

		// Sizes are truncated to whole cells, so a box 20.7 wide gets 20 columns.
		bitmap=new boolean[(int)width][(int) height];
		
		for(int col=0;col<bitmap.length;col++){
			for(int row=0;row<bitmap[col].length;row++){
				bitmap[col][row]=true;
			}
		}
	}

	public PixelPerfectHitbox(List<Point> points){
		super(0, 0, 0, 0, 0);
		// An empty list leaves every bound at 0, giving a zero-size box at the origin with an
		// empty grid.
		double minX=0,maxX=0,minY=0,maxY=0;
		
		Iterator<Point> i=points.iterator();
		if(i.hasNext()){
			Point p=i.next();
			minX=p.getX();
			maxX=p.getX();
			minY=p.getY();
			maxY=p.getY();
			while(i.hasNext()){
				p=i.next();
				double x=p.getX();
				double y=p.getY();
				// else-if is enough because the bounds start at the first point, so one coordinate
				// cannot be below the minimum and above the maximum at once.
				if(x<minX){
					minX=x;
				}else if(maxX<x){
					maxX=x;
				}
				if(y<minY){
					minY=y;
				}else if(maxY<y){
					maxY=y;
				}
			}
		}
		
		setX(minX);
		setY(minY);
		// The new box keeps rotation 0, so it is the axis-aligned bounding box of the points.
		setWidth(maxX-minX);
		setHeight(maxY-minY);
		
		bitmap=new boolean[(int)getWidth()][(int) getHeight()];
		
		for(int col=0;col<bitmap.length;col++){
			for(int row=0;row<bitmap[col].length;row++){
				bitmap[col][row]=true;
			}
		}
		
	}

	public boolean isPointFilled(double x,double y){
		
		Point p=worldPointToLocalPoint(new Point(x,y));
		int xLoc=(int) p.getX();
		int yLoc=(int) p.getY();
		try{
			// Local coordinates are centred, so half the size is added to index from the corner;
			// with width 20, local x -10 maps to column 0. Indexes outside the grid are caught and
			// count as empty.
			return bitmap[xLoc+(int)getWidth()/2][yLoc+(int)getHeight()/2];
		}catch(ArrayIndexOutOfBoundsException e){
			return false;
		}
	}
	
	public static boolean intersects(PixelPerfectHitbox box1,PixelPerfectHitbox box2){
		PixelPerfectHitbox intersectionBounds=boundsIntersect(box1, box2);
		// The scan steps in whole units from the intersection's top-left corner.
		for(int col=0;col<(int)intersectionBounds.getWidth();col++){
			for(int row=0;row<(int) intersectionBounds.getHeight();row++){
				
				double x=col+intersectionBounds.getX();
				double y=row+intersectionBounds.getY();
				
				if(box1.isPointFilled(x,y)){
					
					return true;
				}
			}
		}
		return false;
	}
	
	public static PixelPerfectHitbox boundsIntersect(PixelPerfectHitbox box1,PixelPerfectHitbox box2){
		LinkedList<Point> intersectPoints=new LinkedList<>();
		Point[] pointsForBox1={
				box1.localPointToWorldPoint(new Point(-box1.getWidth()/2, -box1.getHeight()/2)),
				box1.localPointToWorldPoint(new Point(-box1.getWidth()/2, -box1.getHeight()/2+box1.getHeight())),
				box1.localPointToWorldPoint(new Point(-box1.getWidth()/2+box1.getWidth(), -box1.getHeight()/2)),
				box1.localPointToWorldPoint(new Point(-box1.getWidth()/2+box1.getWidth(), -box1.getHeight()/2+box1.getHeight())),
		};
		
		Point[] pointsForBox2={
				box2.localPointToWorldPoint(new Point(-box2.getWidth()/2, -box2.getHeight()/2)),
				box2.localPointToWorldPoint(new Point(-box2.getWidth()/2, -box2.getHeight()/2+box2.getHeight())),
				box2.localPointToWorldPoint(new Point(-box2.getWidth()/2+box2.getWidth(), -box2.getHeight()/2)),
				box2.localPointToWorldPoint(new Point(-box2.getWidth()/2+box2.getWidth(), -box2.getHeight()/2+box2.getHeight())),
		};
		
		for(Point p:pointsForBox1){
			if(box2.isPointInsideBounds(p)){
				intersectPoints.add(p);
			}
		}
		
		for(Point p:pointsForBox2){
			if(box1.isPointInsideBounds(p)){
				intersectPoints.add(p);
			}
		}
		
		// Corners are ordered minus-minus, minus-plus, plus-minus, plus-plus, so joining 0, 1, 3,
		// 2 and back traces the perimeter.
		Line[] linesForBox1={
			new Line(pointsForBox1[0],pointsForBox1[1],true),
			new Line(pointsForBox1[1],pointsForBox1[3],true),
			new Line(pointsForBox1[3],pointsForBox1[2],true),
			new Line(pointsForBox1[2],pointsForBox1[0],true)
		};
		
		Line[] linesForBox2={
				new Line(pointsForBox2[0],pointsForBox2[1],true),
				new Line(pointsForBox2[1],pointsForBox2[3],true),
				new Line(pointsForBox2[3],pointsForBox2[2],true),
				new Line(pointsForBox2[2],pointsForBox2[0],true)
		};

		for(int i=0;i<linesForBox1.length;i++){
			for(int j=0;j<linesForBox2.length;j++){
				// Each of the 16 edge pairs may add one crossing point; null means none.
				Point p=Line.intersects(linesForBox1[i], linesForBox2[j]);
				if(p!=null){
					intersectPoints.add(p);
				}
			}
		}
		
		return new PixelPerfectHitbox(intersectPoints);
		
	}
}
