package unnamed;

/** The hints the face detector gives; code is the core's number for the hint. */
public enum FaceMessage implements FaceCaptureState {
    eFL_Message_Empty, eFL_Message_FitFaceIntoOval, eFL_Message_LookStraight, eFL_Message_MoveCloser, eFL_Message_MoveAway, eFL_Message_HoldStill, eFL_Message_ShowOnlyOneFace, eFL_Message_FollowTheArrow, eFL_Message_lowBrightness, eFL_Message_RemoveOcclusion, eFL_Message_TurnHeadUp, eFL_Message_TurnHeadDown, eFL_Message_TurnHeadLeft, eFL_Message_TurnHeadRight, eFL_Message_Blink, eFL_Message_undefined;

    public int code = ordinal();
}
