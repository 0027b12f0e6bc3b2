/*
 * The lists of allowed values for each profile taxonomy category, one list per category: unit
 * systems and languages as strings, the other categories as integers.
 */
package com.cyrabex.config.entity;

import com.cyrabex.objects.CoreObject;

import java.util.ArrayList;

public class TaxonomyConfig extends CoreObject {

    public ArrayList<String> unit_system;
    public ArrayList<Integer> body_hair;
    public ArrayList<String> language;
    public ArrayList<Integer> ethnicity;
    public ArrayList<Integer> hiv_status;
    public ArrayList<Integer> can_host;
    public ArrayList<Integer> practices;
    public ArrayList<Integer> position;
    public ArrayList<Integer> looking_for_types;
    public ArrayList<Integer> my_types;
}
