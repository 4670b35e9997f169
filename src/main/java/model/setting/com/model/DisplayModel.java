/*
 * Implements IDisplayModel with fixed results. Lists come back empty, every position or percent
 * getter returns 0, and every setter, save and restore method returns without acting. The Context
 * arguments are never used.
 */
package model.setting.com.model;

import android.content.Context;

import com.briravel.m2m.model.IDisplayModel;

import java.util.ArrayList;
import java.util.List;

public class DisplayModel implements IDisplayModel{

    public DisplayModel(Context context) {
        super();
    }

    @Override
    public List<String> getSimpleItemAdapter(Context context){
        List<String> array = new ArrayList<>();
        return array;
    }
    @Override
    public void setOutputModeFormat(int spinnerPosition) throws Exception{

    }
    @Override
    public int getCurrentOutputModePst(){
        return 0;
    }
    @Override
    public void saveLastDisplayModeFormat(){

    }
    /**
     * Declares Exception but never throws one.
     */
    @Override
    public void returnToLastDisplayModeFormat() throws Exception{

    }
    @Override
    public int getArePercentScalePosition(){
        return 0;
    }
    @Override
    public void setArePercentScalePosition(int progress){

    }
    @Override
    public void saveArePercentScalePosition(int progress){

    }
    @Override
    public int getMinScreenScalePercent(){
        return 0;
    }

}
