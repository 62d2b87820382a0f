/*
 * Holds one entry of a history as plain strings: option, task, executor, begin time, end time and
 * duration each have a name and a value, plus state text and a status colour. Keys without a typed
 * field go into an open map. Every getter returns its field as stored, except getOptionValue,
 * which turns null or the text "null" into an empty string.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.util.HashMap;
import java.util.Map;

public class ExamineHistory{

	private String optionName;
	
	private String durTimeValue;
	
	private String exeValue;
	
	private String statusColor;
	
	private String stateValue;
	
	private String stateFullName;
	
	private String taskName;
	
	private String optionValue;
	
	private String endTimeValue;
	
	private String beginTimeName;
	
	private String endTimeName;
	
	private String taskValue;
	
	private String beginTimeValue;
	
	private String exeName;
	
	private String durTimeName;
	
	/**
	 * Created at construction and never reassigned, so getAdditionalProperties never returns null.
	 * The map handed out is the live field, so entries added through it and through
	 * setAdditionalProperty land in the same map.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	/**
	*
	*@return The optionName
	**/
	
	public String getOptionName(){
		return optionName;
	}
	
	public void setOptionName(String optionName){
		this.optionName = optionName;
	}
	
	/**
	*
	*@return The durTimeValue
	**/
	
	public String getDurTimeValue(){
		return durTimeValue;
	}
	
	public void setDurTimeValue(String durTimeValue){
		this.durTimeValue = durTimeValue;
	}
	
	/**
	*
	*@return The exeValue
	**/
	
	public String getExeValue(){
		return exeValue;
	}
	
	public void setExeValue(String exeValue){
		this.exeValue = exeValue;
	}
	
	/**
	*
	*@return The statusColor
	**/
	
	public String getStatusColor(){
		return statusColor;
	}
	
	public void setStatusColor(String statusColor){
		this.statusColor = statusColor;
	}
	
	/**
	*
	*@return The stateValue
	**/
	
	public String getStateValue(){
		return stateValue;
	}
	
	public void setStateValue(String stateValue){
		this.stateValue = stateValue;
	}
	
	/**
	*
	*@return The stateFullName
	**/
	
	public String getStateFullName(){
		return stateFullName;
	}
	
	public void setStateFullName(String stateFullName){
		this.stateFullName = stateFullName;
	}
	
	/**
	*
	*@return The taskName
	**/
	
	public String getTaskName(){
		return taskName;
	}
	
	public void setTaskName(String taskName){
		this.taskName = taskName;
	}
	
	/**
	*
	*@return The optionValue
	**/
	
	public String getOptionValue(){
		// equalsIgnoreCase makes "NULL" and "Null" count as well, so each of these reads as "". A
		// padded value such as " null " is not matched and is returned unchanged.
		if(optionValue != null && !optionValue.equalsIgnoreCase("null"))
			return optionValue;
		return "";
	}
	
	public void setOptionValue(String optionValue){
		this.optionValue = optionValue;
	}
	
	/**
	*
	*@return The endTimeValue
	**/
	
	public String getEndTimeValue(){
		return endTimeValue;
	}
	
	public void setEndTimeValue(String endTimeValue){
		this.endTimeValue = endTimeValue;
	}
	
	/**
	*
	*@return The beginTimeName
	**/
	
	public String getBeginTimeName(){
		return beginTimeName;
	}
	
	public void setBeginTimeName(String beginTimeName){
		this.beginTimeName = beginTimeName;
	}
	
	/**
	*
	*@return The endTimeName
	**/
	
	public String getEndTimeName(){
		return endTimeName;
	}
	
	public void setEndTimeName(String endTimeName){
		this.endTimeName = endTimeName;
	}
	
	/**
	*
	*@return The taskValue
	**/
	
	public String getTaskValue(){
		return taskValue;
	}
	
	public void setTaskValue(String taskValue){
		this.taskValue = taskValue;
	}
	
	/**
	*
	*@return The beginTimeValue
	**/
	
	public String getBeginTimeValue(){
		return beginTimeValue;
	}
	
	public void setBeginTimeValue(String beginTimeValue){
		this.beginTimeValue = beginTimeValue;
	}
	
	/**
	*
	*@return The exeName
	**/
	
	public String getExeName(){
		return exeName;
	}
	
	public void setExeName(String exeName){
		this.exeName = exeName;
	}
	
	/**
	*
	*@return The durTimeName
	**/
	
	public String getDurTimeName(){
		return durTimeName;
	}
	
	public void setDurTimeName(String durTimeName){
		this.durTimeName = durTimeName;
	}
	
	public Map<String, Object> getAdditionalProperties(){
		return this.additionalProperties;
	}
	
	/**
	 * HashMap accepts a null name and null values. A repeated name replaces the earlier value
	 * rather than adding a second entry.
	 */
	public void setAdditionalProperty(String name, Object value){
		this.additionalProperties.put(name, value);
	}
}
