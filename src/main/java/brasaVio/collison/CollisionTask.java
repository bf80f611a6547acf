/*
 * Each run collects the Collideable objects from the game state and tests every unordered pair
 * once for hitbox overlap, telling both members of a colliding pair about the other.
 */
package brasaVio.collison;

import java.util.ArrayList;

import brasaVio.core.GameObject;
import brasaVio.core.GameState;
import brasaVio.core.Hitbox;
import brasaVio.core.Task;

public class CollisionTask implements Task {
	
	public static boolean isCollided(Collideable obj1,Collideable obj2){
		if(Hitbox.intersects(obj1.getHitbox(),obj2.getHitbox())){
			return true;
		}
		return false;
	}

	@Override
	public void run(GameState state) {
		ArrayList<Collideable> objs=new ArrayList<Collideable>();
		for(GameObject obj:state.objects){
			if(obj instanceof Collideable)
			objs.add((Collideable)obj);
		}
		for(int obj=0;obj<objs.size();obj++){
			// Starting at obj+1 skips self-pairs and repeats, so 3 objects give 3 tests rather
			// than 9.
			for(int other=obj+1;other<objs.size();other++){
				Collideable obj1=objs.get(obj);
				Collideable obj2=objs.get(other);
				if(isCollided(obj1,obj2)){
					obj1.collidedWith(obj2);
					obj2.collidedWith(obj1);
				}
			}
		}
	}

}
