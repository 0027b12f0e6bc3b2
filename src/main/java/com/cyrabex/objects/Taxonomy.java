/*
 * Holds fifteen lookup tables, each a HashMap from string to string, covering attributes, types,
 * statuses, languages, ethnicity, body hair, HIV status, practices, hosting, position and unit
 * system.
 */
package com.cyrabex.objects;

import java.util.HashMap;

public class Taxonomy
{
	public HashMap<String, String> simple_attributes;
	public HashMap<String, String> my_types;
	public HashMap<String, String> looking_for_types;
	
	public HashMap<String, String> user_status;
	public HashMap<String, String> application_type;
	
	public HashMap<String, String> language;
	public HashMap<String, String> ethnicity;
	public HashMap<String, String> body_hair;
	public HashMap<String, String> hiv_status;
	
	public HashMap<String, String> audit_type;
	public HashMap<String, String> verification_status;
	public HashMap<String, String> sexual_practices;
	public HashMap<String, String> can_host;
	
	public HashMap<String, String> position;
	public HashMap<String, String> unit_system;
}
