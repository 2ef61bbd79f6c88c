/*
 * Mutable record of one staff member's job number, name, and train, team and coach identifiers,
 * all held as Strings. Unlike most of the other models here, it offers only a positional array
 * export and no ContentValues.
 */
package com.telrimex.model;

public class TrainUserSale {
	private String UserID;
	private String JobNumber;
	private String UserName;
	private String DispatchID;
	private String TrainNumberID;
	private String TrainNumberName;
	private String TeamID;
	private String BodyID;
	private String CoachID;
	/**
	 * CoachCode is a separate field from CoachID, and the two are never derived from each other
	 * here.
	 */
	private String CoachCode;

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getJobNumber() {
		return JobNumber;
	}

	public void setJobNumber(String jobNumber) {
		JobNumber = jobNumber;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getDispatchID() {
		return DispatchID;
	}

	public void setDispatchID(String dispatchID) {
		DispatchID = dispatchID;
	}

	public String getTrainNumberID() {
		return TrainNumberID;
	}

	public void setTrainNumberID(String trainNumberID) {
		TrainNumberID = trainNumberID;
	}

	public String getTrainNumberName() {
		return TrainNumberName;
	}

	public void setTrainNumberName(String trainNumberName) {
		TrainNumberName = trainNumberName;
	}

	public String getTeamID() {
		return TeamID;
	}

	public void setTeamID(String teamID) {
		TeamID = teamID;
	}

	public String getBodyID() {
		return BodyID;
	}

	public void setBodyID(String bodyID) {
		BodyID = bodyID;
	}

	public String getCoachID() {
		return CoachID;
	}

	public void setCoachID(String coachID) {
		CoachID = coachID;
	}

	public String getCoachCode() {
		return CoachCode;
	}

	public void setCoachCode(String coachCode) {
		CoachCode = coachCode;
	}

	/**
	 * Builds a new 10-element array on each call in declaration order, with UserID at index 0,
	 * BodyID at 7 and CoachCode at 9; any unset field appears as null.
	 */
	public Object[] toArray() {
		return new Object[] { UserID, JobNumber, UserName, DispatchID,
				TrainNumberID, TrainNumberName, TeamID, BodyID, CoachID,
				CoachCode };
	}
}
