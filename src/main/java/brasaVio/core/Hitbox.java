/*
 * Stores a rectangle by its top-left corner, size and a rotation about its centre, and tests
 * whether two such rectangles overlap. Points move between world and local coordinates through
 * polar form around the centre, with the angle shifted by the rotation; local coordinates put the
 * centre at 0,0. Overlap is judged by whether a corner of one box lies strictly inside the other.
 */
package brasaVio.core;

import java.io.Serializable;

public class Hitbox implements Serializable{
	private static final long serialVersionUID = -3312760718243360457L;
	private double x,y,width,height,rotation;
	
	public Hitbox(double x, double y, double width, double height,double rotation){
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.rotation=rotation;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public double getRotation() {
		return rotation;
	}

	public void setRotation(double rotation) {
		this.rotation = rotation;
	}

	/**
	 * The local point, truncated toward zero, must lie strictly within half the size on both axes;
	 * for width 20, local x 9.7 counts but 10 does not.
	 */
	public boolean isPointInsideBounds(Point p){
		p=worldPointToLocalPoint(p);
		int xLoc=(int) p.getX();
		int yLoc=(int) p.getY();
		boolean insideX=-(width)/2<xLoc && xLoc<(width)/2;
		boolean insideY=-(height)/2<yLoc && yLoc<(height)/2;
		if(insideX && insideY){
			return true;
		}else{
			return false;
		}
	}
	
	protected Point worldPointToLocalPoint(Point p){
		double x=p.getX();
		double y=p.getY();
		// Offsets are taken from the centre, d and the angle give their polar form, and the angle
		// minus the rotation gives the local position.
		double xo=x-(this.x+width/2);
		double yo=y-(this.y+height/2);
		double d=Math.sqrt(Math.pow(xo,2)+Math.pow(yo,2));
		double ratio;
		if(yo==xo){
			ratio=1;
		}else{
			ratio=yo/xo;
		}
		double vTot=Math.atan(ratio);
		// atan only returns -π/2 to π/2, so negative x offsets gain π and a negative y with
		// non-negative x gains 2π, keeping the angle within one turn.
		if(yo>0 && xo<0){
			vTot+=Math.PI;
		}else if(yo<=0 && xo<0){
			vTot+=Math.PI;
		}else if(yo<0 && xo>=0){
			vTot+=Math.PI*2;
		}
		double v=vTot-rotation;
		double xLoc=round(d*Math.cos(v));
		double yLoc=round(d*Math.sin(v));
		return new Point(xLoc,yLoc);
	}
	
	protected Point localPointToWorldPoint(Point p){
		double x=p.getX();
		double y=p.getY();
		double d=Math.sqrt(Math.pow(x,2)+Math.pow(y,2));
		double ratio;
		if(x==y){
			ratio=1;
		}else{
			ratio=y/x;
		}
		double vo=Math.abs(Math.atan(ratio));
		if(y>0 && x<=0){
			vo=Math.PI-vo;
		}else if(y<=0 && x<0){
			vo+=Math.PI;
		}else if(y<0 && x>=0){
			vo=Math.PI*2-vo;
		}
		double vTot=vo+rotation;
		double xRot=d*Math.cos(vTot);
		double yRot=d*Math.sin(vTot);
		
		double xw=round(xRot+(this.x+width/2));
		double yw=round(yRot+(this.y+height/2));
		
		return new Point(xw,yw);
		
	}
	
	/**
	 * Corners are the local points at plus or minus half the width and height, mapped to world
	 * space, each tested against the other box.
	 */
	public static boolean intersects(Hitbox box1,Hitbox box2){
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
				return true;
			}
		}
		
		for(Point p:pointsForBox2){
			if(box1.isPointInsideBounds(p)){
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Rounds the magnitude to six decimals, half away from zero, e.g. 1.2345678 becomes 1.234568,
	 * so trig results sitting just below a whole number don't truncate one lower in the bounds
	 * checks.
	 */
	public static double round(double d) {
		boolean neg=(d<0);
		d=neg?-d:d;
		d*=1000000;
		d+=0.5;
		d=(long) d;
		d/=1000000;
		d=neg?-d:d;
		return d;
	}
	
}
