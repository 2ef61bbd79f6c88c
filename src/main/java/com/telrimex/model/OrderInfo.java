/*
 * Mutable record of one order, carrying buyer contact, train, team, coach and seat fields, status
 * flags with their times, and the total price. It is exported two ways, as a positional 29-element
 * array and as ContentValues keyed by field names. Both walk the fields in declaration order, so a
 * new field must go into both exports at matching positions. Setters store values as given, and
 * nothing keeps the flags, times and state consistent with each other.
 */
package com.telrimex.model;

import android.content.ContentValues;

public class OrderInfo {
	private String OrderID;
	private String OrderCode;
	private String CheckCode;
	private String UserID;
	private String OrderContent;
	private String UserName;
	private String MobilePhone;
	private String DispatchID;
	private String TrainNumberID;
	private String TrainNumberName;
	private String TeamID;
	private String BodyID;
	private String TrainUserID;
	private String JobNumber;
	private String CoachID;
	private String CoachName;
	private String SeatCode;
	/**
	 * OrderState and MealType are raw Integers with no range check in this class, and they are
	 * null until set.
	 */
	private Integer OrderState;
	private Integer MealType;
	/**
	 * Each Is flag is a nullable Integer set independently of its related fields. Setting IsClose
	 * leaves CloseTime and CloseReason as they were, and IsSign does not fill SignTime.
	 */
	private Integer IsGet;
	private Integer IsEnd;
	private Integer IsClose;
	private String CloseReason;
	private String CloseTime;
	private Integer IsSign;
	private String SignTime;
	/**
	 * Primitive float, so the total reads 0.0 until set and can never be null, unlike every other
	 * field in this class.
	 */
	private float OrderPrice;
	private String OrderTime;
	private String ArrivedUserName;

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public String getCheckCode() {
		return CheckCode;
	}

	public void setCheckCode(String checkCode) {
		CheckCode = checkCode;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getOrderContent() {
		return OrderContent;
	}

	public void setOrderContent(String orderContent) {
		OrderContent = orderContent;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getMobilePhone() {
		return MobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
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

	public String getTrainUserID() {
		return TrainUserID;
	}

	public void setTrainUserID(String trainUserID) {
		TrainUserID = trainUserID;
	}

	public String getJobNumber() {
		return JobNumber;
	}

	public void setJobNumber(String jobNumber) {
		JobNumber = jobNumber;
	}

	public String getCoachID() {
		return CoachID;
	}

	public void setCoachID(String coachID) {
		CoachID = coachID;
	}

	public String getCoachName() {
		return CoachName;
	}

	public void setCoachName(String coachName) {
		CoachName = coachName;
	}

	public String getSeatCode() {
		return SeatCode;
	}

	public void setSeatCode(String seatCode) {
		SeatCode = seatCode;
	}

	public Integer getOrderState() {
		return OrderState;
	}

	public void setOrderState(Integer orderState) {
		OrderState = orderState;
	}

	public Integer getMealType() {
		return MealType;
	}

	public void setMealType(Integer mealType) {
		MealType = mealType;
	}

	public Integer getIsGet() {
		return IsGet;
	}

	public void setIsGet(Integer isGet) {
		IsGet = isGet;
	}

	public Integer getIsEnd() {
		return IsEnd;
	}

	public void setIsEnd(Integer isEnd) {
		IsEnd = isEnd;
	}

	public Integer getIsClose() {
		return IsClose;
	}

	public void setIsClose(Integer isClose) {
		IsClose = isClose;
	}

	public String getCloseReason() {
		return CloseReason;
	}

	public void setCloseReason(String closeReason) {
		CloseReason = closeReason;
	}

	public String getCloseTime() {
		return CloseTime;
	}

	public void setCloseTime(String closeTime) {
		CloseTime = closeTime;
	}

	public Integer getIsSign() {
		return IsSign;
	}

	public void setIsSign(Integer isSign) {
		IsSign = isSign;
	}

	public String getSignTime() {
		return SignTime;
	}

	public void setSignTime(String signTime) {
		SignTime = signTime;
	}

	/**
	 * Returns 0.0f for an order whose price was never set, which is indistinguishable from a real
	 * zero total.
	 */
	public float getOrderPrice() {
		return OrderPrice;
	}

	public void setOrderPrice(float orderPrice) {
		OrderPrice = orderPrice;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public String getArrivedUserName() {
		return ArrivedUserName;
	}

	public void setArrivedUserName(String arrivedUserName) {
		ArrivedUserName = arrivedUserName;
	}

	/**
	 * Builds a new array on each call in declaration order. For example, index 0 is OrderID, 17 is
	 * OrderState, 21 is IsClose, 26 is OrderPrice (boxed as a Float) and 28 is ArrivedUserName, so
	 * positional readers get the wrong value if a field is inserted before the one they read.
	 */
	public Object[] toArray() {
		return new Object[]{OrderID, OrderCode, CheckCode, UserID, OrderContent,
				UserName, MobilePhone, DispatchID, TrainNumberID,
				TrainNumberName, TeamID, BodyID, TrainUserID, JobNumber,
				CoachID, CoachName, SeatCode, OrderState, MealType, IsGet,
				IsEnd, IsClose, CloseReason, CloseTime, IsSign, SignTime,
				OrderPrice, OrderTime, ArrivedUserName};
	}

	/**
	 * Creates a new ContentValues on each call with one literal key per field, 29 in all. The keys
	 * are spelled like the fields, so renaming a field leaves its key unchanged unless the string
	 * is edited too. Null values are put, not skipped.
	 */
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("OrderID", OrderID);
		cv.put("OrderCode", OrderCode);
		cv.put("CheckCode", CheckCode);
		cv.put("UserID", UserID);
		cv.put("OrderContent", OrderContent);
		cv.put("UserName", UserName);
		cv.put("MobilePhone", MobilePhone);
		cv.put("DispatchID", DispatchID);
		cv.put("TrainNumberID", TrainNumberID);
		cv.put("TrainNumberName", TrainNumberName);
		cv.put("TeamID", TeamID);
		cv.put("BodyID", BodyID);
		cv.put("TrainUserID", TrainUserID);
		cv.put("JobNumber", JobNumber);
		cv.put("CoachID", CoachID);
		cv.put("CoachName", CoachName);
		cv.put("SeatCode", SeatCode);
		cv.put("OrderState", OrderState);
		cv.put("MealType", MealType);
		cv.put("IsGet", IsGet);
		cv.put("IsEnd", IsEnd);
		cv.put("IsClose", IsClose);
		cv.put("CloseReason", CloseReason);
		cv.put("CloseTime", CloseTime);
		cv.put("IsSign", IsSign);
		cv.put("SignTime", SignTime);
		// The only put that goes through the Float overload; an unset price is stored as 0.0.
		cv.put("OrderPrice", OrderPrice);
		cv.put("OrderTime", OrderTime);
		cv.put("ArrivedUserName", ArrivedUserName);
		return cv;
	}
}
