/*
 * Picture-dialog screen action wrapping one Screen, which it returns from getScreen. equals
 * compares against any ScreenAction through getScreen and treats two null screens as equal.
 * hashCode hashes only the screen, with null contributing 0.
 */
package app.callbacks4;

import co.sylavik.shared.ruleengine.data.congrat.Screen;

public final class ShowScript extends PictureDialogAction.ScreenAction {

    public final Screen screen;

    public ShowScript(Screen screen){
        this.screen=screen;
        }

@Override
public Screen getScreen(){
        return screen;
        }

@Override
public String toString(){
        // Uses the Screen's own toString, and prints "null" when there is no screen.
        return "ShowScript{"+"screen="+this.screen+"}";
        }

@Override
public boolean equals(Object obj){
        if(obj==this){
        return true;
        }
        if(obj instanceof PictureDialogAction.ScreenAction){
        PictureDialogAction.ScreenAction that=(PictureDialogAction.ScreenAction)obj;
        return (this.screen==null)?(that.getScreen()==null):this.screen.equals(that.getScreen());
        }
        return false;
        }

@Override
public int hashCode(){
final int p=1000003;
        int h=1;
        h*=p;
        h^=(screen==null)?0:screen.hashCode();
        return h;
        }
}
