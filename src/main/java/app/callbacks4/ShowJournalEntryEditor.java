/*
 * Picture-dialog text action that carries one picture URL and returns it as its text. equals
 * accepts any TextAction with equal text and treats two nulls as equal.
 */
package app.callbacks4;

import androidx.activity.MergedHelpers;

public final class ShowJournalEntryEditor extends PictureDialogAction.TextAction {

    public final String pictureUrl;

public ShowJournalEntryEditor(String pictureUrl){
        this.pictureUrl=pictureUrl;
        }

@Override
public String getText(){
        return pictureUrl;
        }

@Override
public String toString(){
        // Produces "ShowJournalEntryEditor{pictureUrl=...}".
        return MergedHelpers.appendAndBuild(new StringBuilder("ShowJournalEntryEditor{pictureUrl="),this.pictureUrl,"}");
        }

@Override
public boolean equals(Object obj){
        if(obj==this){
        return true;
        }
        if(obj instanceof PictureDialogAction.TextAction){
        PictureDialogAction.TextAction that=(PictureDialogAction.TextAction)obj;
        return (this.pictureUrl==null)?(that.getText()==null):this.pictureUrl.equals(that.getText());
        }
        return false;
        }

@Override
public int hashCode(){
final int p=1000003;
        int h=1;
        h*=p;
        // A null URL contributes 0, which matches equals treating two nulls as equal.
        h^=(pictureUrl==null)?0:pictureUrl.hashCode();
        return h;
        }
}
