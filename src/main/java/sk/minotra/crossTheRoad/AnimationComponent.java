/*
 * Slides a caller-owned Rectangle onto or off the screen over a fixed number of frames, entering
 * from one of four edges or four corners. The prepare methods place the rectangle just outside the
 * chosen edge. They split the travel distance to its remembered target into equal per-step shifts
 * plus a leftover remainder. Each update() call then moves the rectangle by one step, and the call
 * after the last step adds the remainder and sets the stop state. Hide moves by the same amounts
 * in the opposite direction while counting the step counter back down to zero. The rectangle is
 * changed in place, so the caller sees every move directly.
 */
package sk.minotra.crossTheRoad;

import sk.minotra.crossTheRoad.util.Rectangle;

public class AnimationComponent  {
	
	/**
	 * Direction codes 0 to 7 select the matching case in the init switches and the matching branch
	 * in update(). Any other value matches none of them, so nothing moves.
	 */
	public static final int _LEFT = 0;
	public static final int _RIGHT = 1;
	public static final int _TOP = 2;
	public static final int _BOTTOM = 3;
	public static final int _TOP_LEFT_CORNER = 4;
	public static final int _TOP_RIGHT_CORNER = 5;
	public static final int _BOTTOM_LEFT_CORNER = 6;
	public static final int _BOTTOM_RIGHT_CORNER = 7;
	
	/**
	 * Screen extent, used as the starting coordinate when the rectangle enters from the right or
	 * bottom edge.
	 */
	private int _WIDTH = 0;
	private int _HEIGHT = 0;
	
	/**
	 * -1 matches no direction constant, so update() moves nothing until a start method records a
	 * direction.
	 */
	private int _iDirection=-1;
	/**
	 * Animation state codes. The stop value 0 is also the initial state, so a fresh component is
	 * idle.
	 */
	private int _iState = 0;	
	private int _STOP_ANIMATION = 0;
	private int _SHOW_ANIMATION = 1;
	private int _HIDE_ANIMATION = 2;
	private int _INPROGRESS_ANIMATION = 3;

	/**
	 * The travel distance is split as distance = steps * perStep + offset. For example, a target x
	 * of 25 with width 40 entering from the left gives a distance of 65, a per-step shift of 10
	 * and an offset of 5.
	 */
	private int _iSteps = 6;  
	/**
	 * Show counts this up to _iSteps, and hide counts it down to zero from wherever show left it.
	 * After a full show, a hide therefore takes the same number of steps back.
	 */
	private int _iStepCounter = 0;
	
	/**
	 * The per-step shifts and remainders are filled by the prepare methods and read by every show
	 * and hide step method.
	 */
	private int _iShiftPerStepsX = 0;
	private int _iShiftPerStepsY = 0;
	private int _iShiftX = 0;
	private int _iShiftY = 0;
	private int _iOffsetX = 0;
	private int _iOffsetY = 0;
	
	/**
	 * Chooses between the show branch and the hide branch in update().
	 */
	private boolean _bShow;
	
	private int _iActualX;
	private int _iActualY;
	private int _iActualWidth;
	private int _iActualHeight;
	
	private MainCanvas mainCanvas;
	/**
	 * The caller's own rectangle, which the step methods move in place. Its starting position and
	 * size are copied into the default fields below, so the target survives while the rectangle
	 * moves.
	 */
	private Rectangle _defaultRectangle;
	private int _iDefaultX;
	private int _iDefaultY;
	private int _iDefaultWidth;
	private int _iDefaultHeight;
	
	/**
	 * Snapshots the rectangle's current position and size as the resting target. The width and
	 * height arguments are the screen extent that the right and bottom entries start from.
	 */
	public AnimationComponent(MainCanvas mc, Rectangle _rectangle, int width, int height, int _defaultOffsetX, int _defaultOffsetY){
		mainCanvas = mc;
		_defaultRectangle = _rectangle;
		_WIDTH = width;
		_HEIGHT = height;
		this._iDefaultX = _rectangle.x;
		this._iDefaultY = _rectangle.y;
		this._iDefaultWidth = _rectangle.width;
		this._iDefaultHeight = _rectangle.height;
	}
	
	/**
	 * Records the direction and sets the stop state. In update(), show movement runs only while
	 * _bShow is true and the state is show or in-progress.
	 */
	public void startShowAnimation(int _direction){
		_iDirection = _direction;		
		setAnimationState(_STOP_ANIMATION);
	}
	
	/**
	 * The stop state is set first, and initVarForHideAnimation then sets the hide state and clears
	 * _bShow. The rectangle is not repositioned, so hiding starts from wherever the rectangle
	 * currently is.
	 */
	public void startHideAnimation(int _direction){
		_iDirection = _direction;
		setAnimationState(_STOP_ANIMATION);
		initVarForHideAnimation(_direction);
	}
	
	/**
	 * For a known direction, this sets the show flag, places the rectangle off-screen through the
	 * matching prepare method, and sets the show state. An unknown direction leaves all fields
	 * unchanged.
	 */
	private void initVarForShowAnimation(int _direction){
		switch(_direction){
		case _LEFT:
			_bShow = true;
			prepareRectangleLeftShow();
			setAnimationState(_SHOW_ANIMATION);
			break;
		case _RIGHT:
			_bShow = true;
			prepareRectangleRightShow();
			setAnimationState(_SHOW_ANIMATION);
			break;
		case _TOP:
			_bShow = true;
			prepareRectangleTopShow();
			setAnimationState(_SHOW_ANIMATION);
			break;
		case _BOTTOM:
			_bShow = true;
			prepareRectangleBottomShow();
			setAnimationState(_SHOW_ANIMATION);
			break;
		case _TOP_LEFT_CORNER:
			_bShow = true;
			prepareRectangleUpLeftCornerShow();
			setAnimationState(_SHOW_ANIMATION);
			break;
		case _TOP_RIGHT_CORNER:
			_bShow = true;
			prepareRectangleUpRightCornerShow();
			setAnimationState(_SHOW_ANIMATION);
			break;
		case _BOTTOM_LEFT_CORNER:
			_bShow = true;
			prepareRectangleDownLeftCornerShow();
			setAnimationState(_SHOW_ANIMATION);
			break;
		case _BOTTOM_RIGHT_CORNER:
			_bShow = true;
			prepareRectangleDownRightCornerShow();
			setAnimationState(_SHOW_ANIMATION);
			break;
		}
	}
	
	/**
	 * Every case does the same work, so the direction matters only later in update(). An unknown
	 * code leaves both the state and _bShow unchanged.
	 */
	private void initVarForHideAnimation(int _direction){
		switch(_direction){
		case _LEFT:
			_bShow = false;
			setAnimationState(_HIDE_ANIMATION);
			break;
		case _RIGHT:
			_bShow = false;
			setAnimationState(_HIDE_ANIMATION);
			break;
		case _TOP:
			_bShow = false;
			setAnimationState(_HIDE_ANIMATION);
			break;
		case _BOTTOM:
			_bShow = false;
			setAnimationState(_HIDE_ANIMATION);
			break;
		case _TOP_LEFT_CORNER:
			_bShow = false;
			setAnimationState(_HIDE_ANIMATION);
			break;
		case _TOP_RIGHT_CORNER:
			_bShow = false;
			setAnimationState(_HIDE_ANIMATION);
			break;
		case _BOTTOM_LEFT_CORNER:
			_bShow = false;
			setAnimationState(_HIDE_ANIMATION);
			break;
		case _BOTTOM_RIGHT_CORNER:
			_bShow = false;
			setAnimationState(_HIDE_ANIMATION);
			break;
		}
	}
	
	/**
	 * Puts the right edge at x = 0, so the distance is the width plus the target x. With width 40
	 * and target 25, it starts at -40; six steps of 10 reach 20, and the offset of 5 lands it on
	 * 25.
	 */
	private void prepareRectangleLeftShow(){
		_defaultRectangle.x = _iActualX = 0 - _iDefaultWidth;		
		_iShiftX = Math.abs(_defaultRectangle.x) + _iDefaultX;
		_iOffsetX = _iShiftX % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;
	}
	
	/**
	 * Starts at the screen's right edge. With screen width 240 and target 100, the distance is
	 * 140, giving a per-step shift of 23 and an offset of 2. Six steps reach 102, and the offset
	 * brings it to 100.
	 */
	private void prepareRectangleRightShow(){
		_defaultRectangle.x = _iActualX = _WIDTH;		
		_iShiftX = Math.abs(_WIDTH - _iDefaultX);
		_iOffsetX = _iShiftX % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;
	}
	
	/**
	 * Vertical counterpart of the left entry. The per-step value is stored in _iShiftPerStepsX,
	 * which the top and bottom step methods read.
	 */
	private void prepareRectangleTopShow(){
		_defaultRectangle.y = _iActualY = 0 - _iDefaultHeight;
		_iShiftY = Math.abs(_defaultRectangle.y) + _iDefaultY;
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftY / _iSteps;
	}
	
	/**
	 * Starts at the screen's bottom edge, with the distance being the absolute gap to the target
	 * y.
	 */
	private void prepareRectangleBottomShow(){
		_defaultRectangle.y = _iActualY = _HEIGHT;
		_iShiftY = Math.abs(_HEIGHT - _iDefaultY);
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftY / _iSteps;
	}
	
	/**
	 * Each axis gets its own per-step shift and remainder. Both axes therefore finish their equal
	 * steps on the same frame, and both remainders are applied in the final call.
	 */
	private void prepareRectangleUpLeftCornerShow(){
		_defaultRectangle.x = _iActualX = 0 - _iDefaultWidth;
		_defaultRectangle.y = _iActualY = 0 - _iDefaultHeight;
		_iShiftX = Math.abs(_defaultRectangle.x) + _iDefaultX;
		_iShiftY = Math.abs(_defaultRectangle.y) + _iDefaultY;
		_iOffsetX = _iShiftX % _iSteps;
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;
		_iShiftPerStepsY = _iShiftY / _iSteps;
	}
	
	private void prepareRectangleUpRightCornerShow(){
		_defaultRectangle.x = _iActualX = _WIDTH;
		_defaultRectangle.y = _iActualY = 0 - _iDefaultHeight;
		_iShiftX = Math.abs(_WIDTH - _iDefaultX);
		_iShiftY = Math.abs(_defaultRectangle.y) + _iDefaultY;
		_iOffsetX = _iShiftX % _iSteps;
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;
		_iShiftPerStepsY = _iShiftY / _iSteps;
	}
	
	private void prepareRectangleDownLeftCornerShow(){
		_defaultRectangle.x = _iActualX = 0 - _iDefaultWidth;
		_defaultRectangle.y = _iActualY = _HEIGHT;
		_iShiftX = Math.abs(_defaultRectangle.x) + _iDefaultX;
		_iShiftY = Math.abs(_HEIGHT - _iDefaultY);
		_iOffsetX = _iShiftX % _iSteps;
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;
		_iShiftPerStepsY = _iShiftY / _iSteps;
	}
	
	private void prepareRectangleDownRightCornerShow(){
		_defaultRectangle.x = _iActualX = _WIDTH;
		_defaultRectangle.y = _iActualY = _HEIGHT;
		_iShiftX = Math.abs(_WIDTH - _iDefaultX);
		_iShiftY = Math.abs(_HEIGHT - _iDefaultY);
		_iOffsetX = _iShiftX % _iSteps;
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;
		_iShiftPerStepsY = _iShiftY / _iSteps;
	}
	
	/**
	 * Call once per frame. Nothing moves in the stop state, so calls made after an animation ends
	 * do nothing.
	 */
	public void update(){
		if(_bShow){			//SHOW ANIMATION
			if(_iState == _SHOW_ANIMATION || _iState == _INPROGRESS_ANIMATION){
				if(_iDirection == _LEFT){
					showLeftAnimation();
				}else if(_iDirection == _RIGHT){
					showRightAnimation();
				}else if(_iDirection == _TOP){
					showTopAnimation();
				}else if(_iDirection == _BOTTOM){
					showBottomAnimation();
				}else if(_iDirection == _TOP_LEFT_CORNER){
					showTopLeftCornerAnimation();
				}else if(_iDirection == _TOP_RIGHT_CORNER){
					showTopRightCornerAnimation();
				}else if(_iDirection == _BOTTOM_LEFT_CORNER){
					showBottomLeftCornerAnimation();
				}else if(_iDirection == _BOTTOM_RIGHT_CORNER){
					showBottomRightCornerAnimation();
				}
			}
		}else{				//HIDE ANIMATION
			if(_iState == _HIDE_ANIMATION || _iState == _INPROGRESS_ANIMATION){
				if(_iDirection == _LEFT){
					hideLeftAnimation();
				}else if(_iDirection == _RIGHT){
					hideRightAnimation();
				}else if(_iDirection == _TOP){
					hideTopAnimation();
				}else if(_iDirection == _BOTTOM){
					hideBottomAnimation();
				}else if(_iDirection == _TOP_LEFT_CORNER){
					hideTopLeftCornerAnimation();
				}else if(_iDirection == _TOP_RIGHT_CORNER){
					hideTopRightCornerAnimation();
				}else if(_iDirection == _BOTTOM_LEFT_CORNER){
					hideBottomLeftCornerAnimation();
				}else if(_iDirection == _BOTTOM_RIGHT_CORNER){
					hideBottomRightCornerAnimation();
				}
			}
		}
	}
	
	/**
	 * Each call below _iSteps moves one step and marks the state in-progress. The next call adds
	 * the remainder (possibly zero) and stops, so a show takes _iSteps + 1 calls.
	 */
	private void showLeftAnimation(){
		if(_iStepCounter < _iSteps){
			_defaultRectangle.x += _iShiftPerStepsX;
			_iStepCounter++;		   
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetX > 0){
			_defaultRectangle.x += _iOffsetX;
			setAnimationState(_STOP_ANIMATION);
			
		}else{
			setAnimationState(_STOP_ANIMATION);
		}
	}
	
	private void showRightAnimation(){
		if(_iStepCounter < _iSteps){
			_defaultRectangle.x -= _iShiftPerStepsX;
			_iStepCounter++;
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetX > 0){
			_defaultRectangle.x -= _iOffsetX;		
			setAnimationState(_STOP_ANIMATION);
		}else{
			setAnimationState(_STOP_ANIMATION);
		}	
	}
	
	private void showTopAnimation(){
		if(_iStepCounter < _iSteps){
			_defaultRectangle.y += _iShiftPerStepsX;
			_iStepCounter++;
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetY > 0){
			_defaultRectangle.y += _iOffsetY;
			setAnimationState(_STOP_ANIMATION);
		}else{
			setAnimationState(_STOP_ANIMATION);
		}	
	}
	
	private void showBottomAnimation(){
		if(_iStepCounter < _iSteps){
			_defaultRectangle.y -= _iShiftPerStepsX;
			_iStepCounter++;
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetY > 0){
			_defaultRectangle.y -= _iOffsetY;
			setAnimationState(_STOP_ANIMATION);
			
		}else{
			setAnimationState(_STOP_ANIMATION);
		}	
	}
	
	/**
	 * When the steps run out, the Y and X remainders are added in the same call. Either remainder
	 * may be zero, and every path ends in the stop state.
	 */
	private void showTopLeftCornerAnimation(){
		if(_iStepCounter < _iSteps){
			_defaultRectangle.x += _iShiftPerStepsX;
			_defaultRectangle.y += _iShiftPerStepsY;
			_iStepCounter++;
			setAnimationState(_INPROGRESS_ANIMATION);
		}else {
			if(_iOffsetY > 0){
				_defaultRectangle.y += _iOffsetY;
				if(_iOffsetX > 0){
					_defaultRectangle.x += _iOffsetX;
				}				
				setAnimationState(_STOP_ANIMATION);
			}else{
				if(_iOffsetX > 0){
					_defaultRectangle.x += _iOffsetX;
					setAnimationState(_STOP_ANIMATION);
				}else{
					setAnimationState(_STOP_ANIMATION);
				}
			}
		}	
	}
	
	private void showTopRightCornerAnimation(){
		if(_iStepCounter < _iSteps){
			_defaultRectangle.x -= _iShiftPerStepsX;
			_defaultRectangle.y += _iShiftPerStepsY;
			_iStepCounter++;
			setAnimationState(_INPROGRESS_ANIMATION);
		}else {
			if(_iOffsetY > 0){
				_defaultRectangle.y += _iOffsetY;
				if(_iOffsetX > 0){
					_defaultRectangle.x -= _iOffsetX;
				}				
				setAnimationState(_STOP_ANIMATION);
			}else{
				if(_iOffsetX > 0){
					_defaultRectangle.x -= _iOffsetX;
					setAnimationState(_STOP_ANIMATION);
				}else{
					setAnimationState(_STOP_ANIMATION);
				}
			}
		}	
	}
	
	private void showBottomLeftCornerAnimation(){
		if(_iStepCounter < _iSteps){
			_defaultRectangle.x += _iShiftPerStepsX;
			_defaultRectangle.y -= _iShiftPerStepsY;
			_iStepCounter++;
			setAnimationState(_INPROGRESS_ANIMATION);
		}else {
			if(_iOffsetY > 0){
				_defaultRectangle.y -= _iOffsetY;
				if(_iOffsetX > 0){
					_defaultRectangle.x += _iOffsetX;
				}				
				setAnimationState(_STOP_ANIMATION);
			}else{
				if(_iOffsetX > 0){
					_defaultRectangle.x += _iOffsetX;
					setAnimationState(_STOP_ANIMATION);
				}else{
					setAnimationState(_STOP_ANIMATION);
				}
			}
		}
	}
	
	private void showBottomRightCornerAnimation(){
		if(_iStepCounter < _iSteps){
			_defaultRectangle.x -= _iShiftPerStepsX;
			_defaultRectangle.y -= _iShiftPerStepsY;
			_iStepCounter++;
			setAnimationState(_INPROGRESS_ANIMATION);
		}else {
			if(_iOffsetY > 0){
				_defaultRectangle.y -= _iOffsetY;
				if(_iOffsetX > 0){
					_defaultRectangle.x -= _iOffsetX;
				}				
				setAnimationState(_STOP_ANIMATION);
			}else{
				if(_iOffsetX > 0){
					_defaultRectangle.x -= _iOffsetX;
					setAnimationState(_STOP_ANIMATION);
				}else{
					setAnimationState(_STOP_ANIMATION);
				}
			}
		}	
	}
	
	/**
	 * Mirror of showLeftAnimation: it subtracts the same steps and remainder. After a full left
	 * show, this returns the rectangle exactly to x = -width.
	 */
	private void hideLeftAnimation(){
		if(_iStepCounter > 0){
			_defaultRectangle.x -= _iShiftPerStepsX;
			_iStepCounter--;		   
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetX > 0){
			_defaultRectangle.x -= _iOffsetX;
			setAnimationState(_STOP_ANIMATION);
			
		}else{
			setAnimationState(_STOP_ANIMATION);
		}
	}
	
	private void hideRightAnimation(){
		if(_iStepCounter > 0){
			_defaultRectangle.x += _iShiftPerStepsX;
			_iStepCounter--;		   
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetX > 0){
			_defaultRectangle.x += _iOffsetX;		
			setAnimationState(_STOP_ANIMATION);
		}else{
			setAnimationState(_STOP_ANIMATION);
		}	
	}
	
	private void hideTopAnimation(){
		if(_iStepCounter > 0){
			_defaultRectangle.y -= _iShiftPerStepsX;
			_iStepCounter--;		   
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetY > 0){
			_defaultRectangle.y -= _iOffsetY;
			setAnimationState(_STOP_ANIMATION);
		}else{
			setAnimationState(_STOP_ANIMATION);
		}	
	}
	
	private void hideBottomAnimation(){
		if(_iStepCounter > 0){
			_defaultRectangle.y += _iShiftPerStepsX;
			_iStepCounter--;		   
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetY > 0){
			_defaultRectangle.y += _iOffsetY;
			setAnimationState(_STOP_ANIMATION);
			
		}else{
			setAnimationState(_STOP_ANIMATION);
		}	
	}
	
	/**
	 * Reverses showTopLeftCornerAnimation on both axes, with any remainders applied together in
	 * the final call.
	 */
	private void hideTopLeftCornerAnimation(){
		if(_iStepCounter > 0){
			_defaultRectangle.x -= _iShiftPerStepsX;
			_defaultRectangle.y -= _iShiftPerStepsY;
			_iStepCounter--;		   
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetY > 0){
			_defaultRectangle.y -= _iOffsetY;
			if(_iOffsetX > 0){
				_defaultRectangle.x -= _iOffsetX;
			}
			setAnimationState(_STOP_ANIMATION);
			
		}else if(_iOffsetX > 0){
			_defaultRectangle.x -= _iOffsetX;
			setAnimationState(_STOP_ANIMATION);
		}else{
			setAnimationState(_STOP_ANIMATION);
		}
	}
	
	private void hideTopRightCornerAnimation(){
		if(_iStepCounter > 0){
			_defaultRectangle.x += _iShiftPerStepsX;
			_defaultRectangle.y -= _iShiftPerStepsY;
			_iStepCounter--;		   
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetY > 0){
			_defaultRectangle.y -= _iOffsetY;
			if(_iOffsetX > 0){
				_defaultRectangle.x += _iOffsetX;
			}
			setAnimationState(_STOP_ANIMATION);
			
		}else if(_iOffsetX > 0){
			_defaultRectangle.x += _iOffsetX;
			setAnimationState(_STOP_ANIMATION);
		}else{
			setAnimationState(_STOP_ANIMATION);
		}
	}
	
	private void hideBottomLeftCornerAnimation(){
		if(_iStepCounter > 0){
			_defaultRectangle.x -= _iShiftPerStepsX;
			_defaultRectangle.y += _iShiftPerStepsY;
			_iStepCounter--;		   
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetY > 0){
			_defaultRectangle.y += _iOffsetY;
			if(_iOffsetX > 0){
				_defaultRectangle.x -= _iOffsetX;
			}
			setAnimationState(_STOP_ANIMATION);
			
		}else if(_iOffsetX > 0){
			if(_iOffsetX > 0){
				_defaultRectangle.x -= _iOffsetX;
			}			
			setAnimationState(_STOP_ANIMATION);
		}else{
			setAnimationState(_STOP_ANIMATION);
		}
	}
	
	private void hideBottomRightCornerAnimation(){
		if(_iStepCounter > 0){
			_defaultRectangle.x += _iShiftPerStepsX;
			_defaultRectangle.y += _iShiftPerStepsY;
			_iStepCounter--;		   
			setAnimationState(_INPROGRESS_ANIMATION);
		}else if(_iOffsetY > 0){
			_defaultRectangle.y += _iOffsetY;
			if(_iOffsetX > 0){
				_defaultRectangle.x += _iOffsetX;
			}
			setAnimationState(_STOP_ANIMATION);
			
		}else if(_iOffsetX > 0){
			_defaultRectangle.x += _iOffsetX;
			setAnimationState(_STOP_ANIMATION);
		}else{
			setAnimationState(_STOP_ANIMATION);
		}
	}
	
	/**
	 * Returns true exactly when the state is stop. That is also the state before any start and
	 * after a show or hide has finished.
	 */
	public boolean isComponentAnimated(){		
		if(_iState == _STOP_ANIMATION){		
			return true;		
		}else{		
			return false;
		}
	}
	
	/**
	 * Because this is public, a caller can force any state. Setting stop mid-animation freezes the
	 * rectangle where it is.
	 */
	public void setAnimationState(int _newState){
		_iState = _newState;
	}
	
	public int getAnimationState(){
		return _iState;
	}
}
