/*
 * Plain holder for the current selection: four integer ids and one string, each with a getter and
 * setter and no other logic.
 */
package cn.norrerix.ott.app.ui.science.bean;

public class ScienceSelectedEntity {

    /**
     * Every id starts at -1 and keeps that value until its setter runs. No setter checks its
     * argument, so any int is stored as given.
     */
    private int selecteHotNewId = -1;

    private int selecedCategoryId = -1;

    private int selectedCityId = -1;

    private int selectedHosId = -1;

    /**
     * Stays null until setMid is called.
     */
    private String mid;

    public int getSelecteHotNewId() {
        return selecteHotNewId;
    }

    public void setSelecteHotNewId(int selecteHotNewId) {
        this.selecteHotNewId = selecteHotNewId;
    }

    public int getSelecedCategoryId() {
        return selecedCategoryId;
    }

    public void setSelecedCategoryId(int selecedCategoryId) {
        this.selecedCategoryId = selecedCategoryId;
    }

    public int getSelectedCityId() {
        return selectedCityId;
    }

    public void setSelectedCityId(int selectedCityId) {
        this.selectedCityId = selectedCityId;
    }

    public int getSelectedHosId() {
        return selectedHosId;
    }

    public void setSelectedHosId(int selectedHosId) {
        this.selectedHosId = selectedHosId;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
